/*
 * Serves a client's requests to open a backend settings page. A show request names a configurable
 * by id; the host looks it up in the project and builds a ConfigurableModel whose apply, reset and
 * checkModified signals are handled on a lifetime nested in the service's. Models are kept by
 * configurable, so an apply error can find the page it belongs to. In createNewSessionAndSend the
 * handlers, component and controller come first, then the page is reset, then the model is fired
 * to the client, and only then is its component set.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.ex.ConfigurableVisitor
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent

/** Lets a client edit a settings page of the backend: it applies, resets and checks the page here. */
class BackendRemoteSettingsHost(val session: ClientProjectSession) : LifetimedService() {
  /**
   * Keyed by configurable, so showOnApplyExceptionMessage needs nothing but the configurable to
   * reach the page's model.
   */
  private val models = ConcurrentHashMap<Configurable, ConfigurableModel>()

  init {
    // An id with no configurable in the project is ignored and nothing is sent.
    session.protocolModel.remoteSettingsModel.showSettings.advise(serviceLifetime) { id ->
      ConfigurableVisitor.findById(session.project, id)?.let { createNewSessionAndSend(id, it) }
    }
  }

  /** Opens [configurable] on the client; the page lives until the client closes it or the session ends. */
  fun createNewSessionAndSend(id: String, configurable: Configurable): ConfigurableModel {
    val model = ConfigurableModel(id, configurable.displayName)
    // All of the page's handlers and its map entry end with this lifetime, which also ends when
    // the service does.
    val configurableModelLifetime = serviceLifetime.createNested()
    configurableModelLifetime.bracketIfAlive({ models[configurable] = model }, { models.remove(configurable) })
    model.apply.advise(configurableModelLifetime, BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x1(configurable, this))
    model.reset.advise(configurableModelLifetime, BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x2(configurable))
    model.checkModified.advise(configurableModelLifetime, BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x3(configurable, model))
    // The Swing component is created once, before the reset, and held in a reference the
    // component-change handler can read and replace.
    val configurableComponent = AtomicReference<JComponent?>(configurable.createComponent())
    // Empty until the component-change handler gives the current content a lifetime of its own.
    val contentLifetime = AtomicReference<LifetimeDefinition?>(null)
    model.component.change.advise(configurableModelLifetime,
      BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x5(contentLifetime, configurableModelLifetime, configurableComponent, this))
    val controller = BackendRemoteSettingsHostCreateNewSessionAndSendTopComponentControllerClosure5x6x1(configurableModelLifetime, this, model.topComponentController)
    (configurable as? TopComponentOwner)?.setTopComponentController(controller)
    configurable.reset()
    session.protocolModel.remoteSettingsModel.sessions.fire(model)
    // Set after the change handler is advised, so the handler runs for this component.
    model.component.set(ConfigurableComponent())
    return model
  }

  /** Tells the client why the page could not be applied. */
  fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: Configurable) {
    // With no model for the page the message is dropped; for a page "Editor" and message "Bad
    // value" the client gets "Editor: Bad value".
    models[configurable]?.errorMessage?.set("${configurable.displayName}: ${e.message}")
  }

  /** A page that has a top component (a progress and a project switch over the page). */
  interface TopComponentOwner {
    fun setTopComponentController(controller: Configurable.TopComponentController)
  }

  companion object {
    @JvmStatic
    val LOG: Logger = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendRemoteSettingsHost = session.getService(BackendRemoteSettingsHost::class.java)!!
  }
}
