// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/** One shared terminal as a client shows it: the backend's scroll position, and the client's scrolling. */
class TerminalSessionModel(val name: String?) : RdBindableBase() {
  val scroll = RdProperty(0)
  val scrolledByClient = RdSignal<Int>()
}

class TerminalModel : RdBindableBase() {
  val sessions = RdMap<String, TerminalSessionModel>()
}

val IProtocol.terminalModel: TerminalModel get() = getOrCreateExtension(TerminalModel::class) { TerminalModel() }
