// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.ide.model.LxWindowRef

data class OpenUrlParameters(val projectId: String?, val url: String, val luxContextId: Long)

data class RemoteRegisterData(val productCode: String, val data: String)

data class RemoteControlKeymap(val name: String, val parentName: String?)

data class RemoteLookAndFeel(val id: String, val name: String, val isDark: Boolean)

/** What the controlling client and an unattended backend tell each other. */
class RemoteControlSession : RdBindableBase() {
  val exit = RdSignal<Int>()
  val exitForced = RdSignal<Int>()
  val lookAndFeel = RdSignal<RemoteLookAndFeel>()
  val accountData = RdSignal<String>()
  val accountDataCleared = RdSignal<Unit>()
  val keymaps = RdSignal<RemoteControlKeymap>()
  val openUrl = RdSignal<OpenUrlParameters>()
  val register = RdSignal<RemoteRegisterData>()
  /** The controlling client brings a backend window to the front. */
  val activateWindow = RdSignal<LxWindowRef?>()
  /** The control center's tab with the backend's output. */
  val outputTab = RdOptionalProperty<BeControl>()
  val textRenderingProperties = RdOptionalProperty<RemoteTextRenderingProperties>()
  val additionalFontMetrics = RdSignal<List<FontMetrics>>()
}

val IProtocol.remoteControlSession: RemoteControlSession get() = getOrCreateExtension(RemoteControlSession::class) { RemoteControlSession() }
