// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdSet
import com.jetbrains.rd.framework.impl.RdSignal

/** A click of a client on a code-vision entry. */
data class ClickInfo(val providerId: String, val entryId: String)

class CodeVisionSettingsModel : RdBindableBase() {
  val disabledProviderIds = RdSet<String>()
}

val IProtocol.codeVisionSettingsModel: CodeVisionSettingsModel get() = getOrCreateExtension(CodeVisionSettingsModel::class) { CodeVisionSettingsModel() }

class CodeVisionModel : RdBindableBase() {
  val click = RdSignal<ClickInfo>()
}

/** Documentation of an element as a client shows it. */
data class QuickDocElementInfo(val locationText: String?, val locationIcon: IconModel?, val descriptionHtml: String?) {
  constructor(html: String) : this(null, null, html)

  val html: String get() = descriptionHtml.orEmpty()
}

/** A debugger value shown on a client; the client marks it with a marker number, or removes the mark. */
class XValueModel(val name: String) : RdBindableBase() {
  val mark = RdSignal<Int>()
  val unmark = RdSignal<Int>()
}
