// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSet
import com.jetbrains.rd.framework.impl.RdSignal

data class RdTextRange(val startOffset: Int, val endOffset: Int)

class SettingsModel : RdBindableBase() {
  val settings = RdMap<String, String>()
}

/**
 * Getters like this one in the generated protocol code build the model through its create method,
 * with the protocol's lifetime, and register its serializers. This stub and the other IProtocol
 * getters below it only construct the model with no arguments and hand it to getOrCreateExtension.
 */
val IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension(SettingsModel::class) { SettingsModel() }

class CodeWithMePluginDescriptor(val id: String, val version: String?)

class PluginSyncModel : RdBindableBase() {
  val installPlugin = RdCall<CodeWithMePluginDescriptor, Boolean>()
  val uninstallPlugin = RdCall<CodeWithMePluginDescriptor, Boolean>()
}

val IProtocol.pluginSyncModel: PluginSyncModel get() = getOrCreateExtension(PluginSyncModel::class) { PluginSyncModel() }

class DiffFoldingDescriptionRequest(val ranges: List<IntArray>, val line: Int)

class DiffFoldingDescriptionReply(val description: String, val anchorLine: Int)

class VcsModel : RdBindableBase() {
  val getFoldingDescription = RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescriptionReply?>()
}

val IProtocol.vcsModel: VcsModel get() = getOrCreateExtension(VcsModel::class) { VcsModel() }

class ProblemsViewModel : RdBindableBase() {
  val problemFiles = RdSet<String>()
}

val IProtocol.problemsViewModel: ProblemsViewModel get() = getOrCreateExtension(ProblemsViewModel::class) { ProblemsViewModel() }

class GatewayExitCustomizationInfo(
  val key: String, val title: String, val text: String, val remindMessage: String,
  val primaryActionButtonText: String, val secondaryActionButtonText: String?, val thirdActionButtonText: String?,
  val primaryActionWillExit: RdOptionalProperty<Boolean>?,
  val secondaryActionWillExit: RdProperty<Boolean>?,
  val thirdActionWillExit: RdProperty<Boolean>?)

class GatewayCustomizationModel : RdBindableBase() {
  val exitCustomizationInfo = RdProperty<GatewayExitCustomizationInfo?>(null)
  val exitCall = RdSignal<Unit>()
  val exitPrimaryAction = RdSignal<Unit>()
  val exitSecondaryAction = RdSignal<Unit>()
  val exitThirdAction = RdSignal<Unit>()
}

val IProtocol.gatewayCustomizationModel: GatewayCustomizationModel
  get() = getOrCreateExtension(GatewayCustomizationModel::class) { GatewayCustomizationModel() }

data class TextControlId(val id: String)

class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) : RdBindableBase() {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo?>()
}

class QuickDocHostModel : RdBindableBase() {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession?>()
}

val IProtocol.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }

data class LxDimension(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)


data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scaleX: Double, val scaleY: Double, val bounds: LxRect)

enum class LuxLayoutSource { Frontend, Backend }

/** What the backend draws into a panel. */
class LxGraphics : RdBindableBase()

/** A panel the backend renders and the client shows. */
open class LxPanel(val layoutSource: LuxLayoutSource) : RdBindableBase() {
  val minimumSize = RdOptionalProperty<LxDimension>()
  val maximumSize = RdOptionalProperty<LxDimension>()
  val preferredSize = RdOptionalProperty<LxDimension>()
  val size = RdOptionalProperty<LxDimension>()
  val position = RdOptionalProperty<LxPoint>()
  val cursor = RdOptionalProperty<LxCursor>()
  val visible = RdOptionalProperty<Boolean>()
  val graphicsConfiguration = RdOptionalProperty<LxGraphicsConfiguration>()
  val localComponents = RdMap<Long, LxLocalComponent>()
  val requestRepaint = RdCall<Unit, Unit>()
  val graphics = LxGraphics()
}

/** A backend-rendered top-level window. */
class LxWindow(layoutSource: LuxLayoutSource) : LxPanel(layoutSource)

/** The backend-rendered panels a client shows, by Lux id. */
class LuxModel : RdBindableBase() {
  val panels = RdMap<Long, LxPanel>()
}

val IProtocol.luxModel: LuxModel get() = getOrCreateExtension(LuxModel::class) { LuxModel() }

data class RdFileId(val id: Int)

data class RdFileType(val name: String)

/** A project view pane of the backend and its items. */
class ProjectViewPaneModel(val id: String, val weight: Int, val name: String, val icon: IconModel?, val dndEnabled: Boolean, val root: Item) :
  RdBindableBase() {
  class Item(val id: Int?, val name: String, val children: List<Item> = emptyList())
}

/** Items dragged in a client's project view, and where to: the backend performs the drop. */
data class ProjectViewDndActionModel(val itemIds: List<Int>, val target: String)

/** The backend's project view panes a client shows, and the drops it asks the backend to perform. */
class ProjectViewModel : RdBindableBase() {
  val panes = RdMap<String, ProjectViewPaneModel>()
  val runDndAction = RdSignal<ProjectViewDndActionModel>()
}

val IProtocol.projectViewModel: ProjectViewModel get() = getOrCreateExtension(ProjectViewModel::class) { ProjectViewModel() }
