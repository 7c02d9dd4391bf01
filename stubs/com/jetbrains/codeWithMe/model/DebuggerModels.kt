// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdFileType
import com.jetbrains.rd.ide.model.RdTextRange
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel

class StartCommandResult(val success: Boolean)

class CodeWithMeDebuggerSessionModel : RdBindableBase() {
  val duplexEnabledPrimary = RdProperty(true)
  val syncActions = RdSignal<Unit>()
  val getExpressionRangeAtOffset = RdCall<Int, RdTextRange?>()
}

class CodeWithMeSourcePositionModel(val fileUrl: String, val line: Int, val offset: Int)

open class ValuePropertiesModelBase(val type: String?, val value: String, val hasChildren: Boolean)

class CodeWithMeValuePropertiesModel(type: String?, value: String, hasChildren: Boolean, val icon: IconModel?,
                                     val valueMarker: String?, val canMarkValue: Boolean) : ValuePropertiesModelBase(type, value, hasChildren)

class LiveProperties(val value: RdProperty<ValuePropertiesModelBase>)

class FullValueStartEvalCallResult(val result: String?, val errorMessage: String?)

class CodeWithMeFullValueEvaluatorModel(val isShowValuePopup: Boolean) : RdBindableBase() {
  val startEvaluation = RdCall<Unit, FullValueStartEvalCallResult>()
}

class CodeWithMeNamedValueModel(val name: String) : RdBindableBase() {
  val properties = RdCall<Unit, LiveProperties>()
  val fullValueEvaluator = RdProperty<CodeWithMeFullValueEvaluatorModel?>(null)
  val evaluationExpression = RdCall<Unit, String?>()
  val inlineDebuggerData = RdCall<Unit, List<CodeWithMeSourcePositionModel>>()
  val sourcePosition = RdCall<Unit, CodeWithMeSourcePositionModel?>()
  val typeSourcePosition = RdCall<Unit, CodeWithMeSourcePositionModel?>()
}

class CodeWithMeDebuggerModel : RdBindableBase() {
  val startCommand = RdCall<Int, StartCommandResult>()
  val sessions = RdMap<Int, CodeWithMeDebuggerSessionModel>()
}

val IProtocol.debuggerModel: CodeWithMeDebuggerModel get() = getOrCreateExtension(CodeWithMeDebuggerModel::class) { CodeWithMeDebuggerModel() }

/** What the host lets this guest do. */
class ClientPermissionsModel : RdBindableBase() {
  val runAccess = RdProperty<RunAccessLevel?>(null)
}

val IProtocol.permissionsModel: ClientPermissionsModel get() = getOrCreateExtension(ClientPermissionsModel::class) { ClientPermissionsModel() }

class CodeWithMeRunConfigurationsModel : RdBindableBase() {
  val configurationIsChanging = RdOptionalProperty<Boolean>()
  val configurations = RdMap<String, String>()
}

val IProtocol.runConfigurationsModel: CodeWithMeRunConfigurationsModel
  get() = getOrCreateExtension(CodeWithMeRunConfigurationsModel::class) { CodeWithMeRunConfigurationsModel() }

/** One event of a build: which build, what it says. */
data class BuildEventModel(val buildId: String, val message: String)

/** The builds of the project as a client sees them: their events, in order. */
class BuildModel : RdBindableBase() {
  val events = RdList<BuildEventModel>()
}

val IProtocol.buildModel: BuildModel get() = getOrCreateExtension(BuildModel::class) { BuildModel() }

class SshRequesterProcessInfo(val pid: Int, val commandLine: String?)

class RequestIdentitiesArgs(val requesterProcess: SshRequesterProcessInfo)

class SshAgentProxyModel : RdBindableBase() {
  val enabled = RdProperty(false)
  val requestIdentities = RdCall<RequestIdentitiesArgs, List<Pair<ByteArray, ByteArray>>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class) { SshAgentProxyModel() }

enum class FontType { UI, Editor, Monospaced }

enum class LxTextAntiAliasing { Off, On, Gasp, Lcd }

data class FontMetricsKey(val fontType: FontType, val style: Int, val fontSize: Float, val monitorScale: Float,
                          val antiAliasing: LxTextAntiAliasing, val fractionalMetrics: Boolean)

class CharacterAdvances(val ascii: FloatArray, val cjk: Float, val hangul: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(val uiAntiAliasing: LxTextAntiAliasing, val uiFractionalMetrics: Boolean,
                                    val editorAntiAliasing: LxTextAntiAliasing, val editorFractionalMetrics: Boolean,
                                    val fontMetrics: List<FontMetrics>)

class RdFileProperties(val name: String, val path: String, val length: Long, val isWritable: Boolean, val isValid: Boolean,
                       val isSplitForbidden: Boolean, val content: ByteArray?, val fileType: RdFileType?)

data class ProjectId(val value: String)

open class ConfigurableChildBase

class ConfigurableChild(val id: String, val displayName: String) : ConfigurableChildBase()

class ConfigurableInfo(val id: String, val parentId: String?, val displayName: String, val description: String?,
                       val children: List<ConfigurableChildBase>?, val isTopComponentProvider: Boolean, val weight: Int,
                       val projectId: ProjectId?, val className: String)

class TopComponentModel : RdBindableBase() {
  val topComponent = RdOptionalProperty<BeControl>()
  val topComponentControllerModel = RdOptionalProperty<TopComponentControllerModel>()
}

class RemoteSettingsSession : RdBindableBase() {
  val configurablesModels = RdMap<String, ConfigurableModel>()
}

val IProtocol.remoteSettingsSession: RemoteSettingsSession get() = getOrCreateExtension(RemoteSettingsSession::class) { RemoteSettingsSession() }
