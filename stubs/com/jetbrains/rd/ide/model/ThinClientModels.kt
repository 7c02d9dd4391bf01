// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

data class RdTextRange(val startOffset: Int, val endOffset: Int)

class SettingsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val settings = com.jetbrains.rd.framework.impl.RdMap<String, String>()
}

val com.jetbrains.rd.framework.IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension(SettingsModel::class) { SettingsModel() }

class CodeWithMePluginDescriptor(val id: String, val version: String?)

class PluginSyncModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val installPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
  val uninstallPlugin = com.jetbrains.rd.framework.impl.RdCall<CodeWithMePluginDescriptor, Boolean>()
}

val com.jetbrains.rd.framework.IProtocol.pluginSyncModel: PluginSyncModel get() = getOrCreateExtension(PluginSyncModel::class) { PluginSyncModel() }

class DiffFoldingDescriptionRequest(val ranges: List<IntArray>, val line: Int)

class DiffFoldingDescriptionReply(val description: String, val anchorLine: Int)

class VcsModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val getFoldingDescription = com.jetbrains.rd.framework.impl.RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescriptionReply?>()
}

val com.jetbrains.rd.framework.IProtocol.vcsModel: VcsModel get() = getOrCreateExtension(VcsModel::class) { VcsModel() }

class ProblemsViewModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val problemFiles = com.jetbrains.rd.framework.impl.RdSet<String>()
}

val com.jetbrains.rd.framework.IProtocol.problemsViewModel: ProblemsViewModel get() = getOrCreateExtension(ProblemsViewModel::class) { ProblemsViewModel() }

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

class QuickDocSession(val initialInfo: QuickDocElementInfo?) : com.jetbrains.rd.framework.base.RdBindableBase() {
  val fetchInfoByLink = com.jetbrains.rd.framework.impl.RdCall<String, QuickDocElementInfo?>()
}

class QuickDocHostModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val startQuickDocSession = com.jetbrains.rd.framework.impl.RdCall<SessionRequest, QuickDocSession?>()
}

val com.jetbrains.rd.framework.IProtocol.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }

data class LxDimension(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)


data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scaleX: Double, val scaleY: Double, val bounds: LxRect)

enum class LuxLayoutSource { Frontend, Backend }

/** What the backend draws into a panel. */
class LxGraphics : com.jetbrains.rd.framework.base.RdBindableBase()

/** A panel the backend renders and the client shows. */
open class LxPanel(val layoutSource: LuxLayoutSource) : com.jetbrains.rd.framework.base.RdBindableBase() {
  val minimumSize = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxDimension>()
  val maximumSize = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxDimension>()
  val preferredSize = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxDimension>()
  val size = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxDimension>()
  val position = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxPoint>()
  val cursor = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxCursor>()
  val visible = com.jetbrains.rd.framework.impl.RdOptionalProperty<Boolean>()
  val graphicsConfiguration = com.jetbrains.rd.framework.impl.RdOptionalProperty<LxGraphicsConfiguration>()
  val localComponents = com.jetbrains.rd.framework.impl.RdMap<Long, LxLocalComponent>()
  val requestRepaint = com.jetbrains.rd.framework.impl.RdCall<Unit, Unit>()
  val graphics = LxGraphics()
}

/** A backend-rendered top-level window. */
class LxWindow(layoutSource: LuxLayoutSource) : LxPanel(layoutSource)

/** The backend-rendered panels a client shows, by Lux id. */
class LuxModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val panels = com.jetbrains.rd.framework.impl.RdMap<Long, LxPanel>()
}

val com.jetbrains.rd.framework.IProtocol.luxModel: LuxModel get() = getOrCreateExtension(LuxModel::class) { LuxModel() }

data class RdFileId(val id: Int)

data class RdFileType(val name: String)

/** A project view pane of the backend and its items. */
class ProjectViewPaneModel(val id: String, val weight: Int, val name: String, val icon: IconModel?, val dndEnabled: Boolean, val root: Item) :
  com.jetbrains.rd.framework.base.RdBindableBase() {
  class Item(val id: Int?, val name: String, val children: List<Item> = emptyList())
}

/** Items dragged in a client's project view, and where to: the backend performs the drop. */
data class ProjectViewDndActionModel(val itemIds: List<Int>, val target: String)

/** The backend's project view panes a client shows, and the drops it asks the backend to perform. */
class ProjectViewModel : com.jetbrains.rd.framework.base.RdBindableBase() {
  val panes = com.jetbrains.rd.framework.impl.RdMap<String, ProjectViewPaneModel>()
  val runDndAction = com.jetbrains.rd.framework.impl.RdSignal<ProjectViewDndActionModel>()
}

val com.jetbrains.rd.framework.IProtocol.projectViewModel: ProjectViewModel get() = getOrCreateExtension(ProjectViewModel::class) { ProjectViewModel() }
