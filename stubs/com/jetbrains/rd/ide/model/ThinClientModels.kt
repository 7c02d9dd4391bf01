// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ide.model

data class RdTextRange(val startOffset: Int, val endOffset: Int)

class SettingsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val settings = com.jetbrains.rd.framework.impl.RdMap<String, String>()
}

class CodeWithMePluginDescriptor(val id: String, val version: String?)

class PluginSyncModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val installPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
  val uninstallPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
}

class DiffFoldingDescriptionRequest(val ranges: List<IntArray>, val line: Int)

class DiffFoldingDescriptionReply(val description: String, val anchorLine: Int)

class VcsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val getFoldingDescription = com.jetbrains.rd.framework.impl.RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescriptionReply?>()
}

class ProblemsViewModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val problemFiles = com.jetbrains.rd.framework.impl.RdSet<String>()
}

class GatewayExitCustomizationInfo(
  val key: String, val title: String, val text: String, val remindMessage: String,
  val primaryActionButtonText: String, val secondaryActionButtonText: String?, val thirdActionButtonText: String?,
  val primaryActionWillExit: com.jetbrains.rd.framework.impl.RdOptionalProperty<Boolean>?,
  val secondaryActionWillExit: com.jetbrains.rd.framework.impl.RdProperty<Boolean>?,
  val thirdActionWillExit: com.jetbrains.rd.framework.impl.RdProperty<Boolean>?)

class GatewayCustomizationModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val exitCustomizationInfo = com.jetbrains.rd.framework.impl.RdProperty<GatewayExitCustomizationInfo?>(null)
  val exitCall = com.jetbrains.rd.framework.impl.RdSignal<Unit>()
  val exitPrimaryAction = com.jetbrains.rd.framework.impl.RdSignal<Unit>()
  val exitSecondaryAction = com.jetbrains.rd.framework.impl.RdSignal<Unit>()
  val exitThirdAction = com.jetbrains.rd.framework.impl.RdSignal<Unit>()
}

val com.jetbrains.rd.framework.IProtocol.gatewayCustomizationModel: GatewayCustomizationModel
  get() = getOrCreateExtension(GatewayCustomizationModel::class) { GatewayCustomizationModel() }

data class TextControlId(val id: String)

class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(val locationText: String?, val locationIcon: IconModel?, val descriptionHtml: String?)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) : com.jetbrains.rd.framework.base.RdBindableBase() {
  val fetchInfoByLink = com.jetbrains.rd.framework.impl.RdCall<String, QuickDocElementInfo?>()
}

class QuickDocHostModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val startQuickDocSession = com.jetbrains.rd.framework.impl.RdCall<SessionRequest, QuickDocSession?>()
}

val com.jetbrains.rd.framework.IProtocol.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }
