// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/** A hint shown on a client: [onHidden] when the backend hid it, [hide] when the client did. */
class BeHint(val text: String) : RdBindableBase() {
  val onHidden = RdSignal<Unit>()
  val hide = RdSignal<Unit>()
}

data class RdDataConstant(val key: String, val value: String)

/** The action a question hint offers. */
class PopupActionModel(val text: String) : RdBindableBase() {
  val perform = RdSignal<List<RdDataConstant>>()
}

/** A client's popups and hints. */
class ActionPopupSession : RdBindableBase() {
  val popupAction = RdProperty<PopupActionModel?>(null)
  val hints = RdSignal<BeHint>()
}

val IProtocol.actionPopupSession: ActionPopupSession get() = getOrCreateExtension(ActionPopupSession::class) { ActionPopupSession() }
