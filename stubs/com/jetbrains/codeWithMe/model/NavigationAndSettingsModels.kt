// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

data class NavBarNavigateArgs(val elemId: Long, val isModal: Boolean)

data class NavBarElementModel(val id: Long, val text: String)

/** The navigation bar of a client. */
class NavigationBarModel : RdBindableBase() {
  val navigate = RdSignal<NavBarNavigateArgs>()
  val updateNavBar = RdSignal<Unit>()
  val children = RdCall<Long, List<NavBarElementModel>>()
  val root = RdOptionalProperty<NavBarElementModel>()
}

val IProtocol.navigationBarModel: NavigationBarModel get() = getOrCreateExtension(NavigationBarModel::class) { NavigationBarModel() }

abstract class ConfigurableComponentContent
class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent() {
  val beControl: BeControl get() = control
}
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent : RdBindableBase() {
  val content = RdOptionalProperty<ConfigurableComponentContent>()
}

class TopComponentControllerModel : RdBindableBase() {
  val topLeftComponent = RdProperty<BeControl?>(null)
  val showProgress = RdSignal<Boolean>()
  val showProject = RdSignal<Boolean>()
}

/** A settings page a client edits: it asks to apply, reset and check for changes. */
class ConfigurableModel(val id: String, val displayName: String) : RdBindableBase() {
  constructor(id: String) : this(id, id)

  val apply = RdSignal<Unit>()
  val reset = RdSignal<Unit>()
  val checkModified = RdSignal<Unit>()
  val isModified = RdProperty(false)
  val component = RdProperty<ConfigurableComponent?>(null)
  val topComponentController = TopComponentControllerModel()
  val errorMessage = RdProperty<String?>(null)
  val checkIsModified: RdSignal<Unit> get() = checkModified
  val contentComponent: RdProperty<ConfigurableComponent?> get() = component
  val topComponentModel = RdProperty<TopComponentModel?>(null)
}

class RemoteSettingsModel : RdBindableBase() {
  val sessions = RdSignal<ConfigurableModel>()
  /** A client asks for the settings page with this id. */
  val showSettings = RdSignal<String>()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension(RemoteSettingsModel::class) { RemoteSettingsModel() }
