package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.keymap.ex.KeymapManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.ide.browsers.BrowserLauncher
import com.jetbrains.codeWithMe.model.RemoteControlKeymap
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteRegisterData
import com.jetbrains.codeWithMe.model.remoteControlSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.logs.BackendMessagePoolExporter
import com.jetbrains.rdserver.unattendedHost.customization.controlCenter.tab.OutputGatewayTab
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * What the controlling client of an unattended backend may do: exit it, set its look and keymaps, its account, bring a
 * window to the front; what the backend asks of it: open URLs (it is the client's browser launcher); and its control
 * center's tab with the backend's output (the exported log messages).
 */
class UnattendedHostRemoteControlHandler(private val session: ClientAppSession) : LifetimedService(), BrowserLauncher {
  /**
   * Read once, when the service is created.
   */
  private val remoteControl: RemoteControlSession = session.protocolModel.remoteControlSession

  init {
    // Outside unattended mode nothing is advised, so the client's control requests go unanswered.
    if (UnattendedHostManager.getInstance().isUnattendedMode) createControlModelOnProtocol(serviceLifetime, remoteControl)
  }

  fun createControlModelOnProtocol(lifetime: Lifetime, model: RemoteControlSession) {
    model.exit.advise(lifetime, UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure(lifetime))
    model.exitForced.advise(lifetime, UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure2(lifetime))
    // The look and feel is applied later on the UI thread, not inside the protocol callback.
    model.lookAndFeel.advise(lifetime) { laf ->
      ApplicationManager.getApplication().invokeLater(
        UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure10x1x1(UIThemeLookAndFeelInfo(laf.id, laf.name, laf.isDark)))
    }
    model.accountData.advise(lifetime, UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure20)
    model.accountDataCleared.advise(lifetime) { UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure21() }
    model.keymaps.advise(lifetime) { keymap -> convertKeymapFromProtocol(lifetime, keymap) }
    model.activateWindow.advise(lifetime) { UnattendedHostEventHelper.convertLxEvent(it)?.toFront() }
    // With no open project, no output tab is made; the handlers above stay advised.
    val project = ProjectManager.getInstance().openProjects.firstOrNull() ?: return
    val output = OutputGatewayTab()
    // UNDISPATCHED starts collecting on this thread at once, so messages are gathered before
    // outputTab is set. Collecting stops with the lifetime's scope.
    lifetime.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { BackendMessagePoolExporter.getInstance().messageFlow.collect { output.append("${it.level} ${it.text}\n") } }
    model.outputTab.set(output.getControl(project, lifetime))
  }

  /**
   * URLs this backend would open are passed to the client instead.
   */
  override fun browse(url: String, project: Project?) = openUrl(url, project)

  /** A keymap of the client is offered here while the session lives. */
  private fun convertKeymapFromProtocol(lifetime: Lifetime, keymap: RemoteControlKeymap) {
    val manager = KeymapManagerEx.getInstanceEx()
    val newMap = RemoteKeymapImpl(keymap.name, keymap.parentName)
    manager.getSchemeManager().addScheme(newMap)
    // Clean-up runs when the lifetime ends.
    lifetime.onTermination(UnattendedHostRemoteControlHandlerConvertKeymapsFromProtocolClosure4(manager, newMap, keymap))
  }

  /** Asks the client to open [url] (for [project], if any). */
  fun openUrl(url: String, project: Project?) = UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure22(remoteControl).invoke(url to project)

  /** Asks the client to register the product with [data]. */
  fun register(data: RemoteRegisterData) = UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure23(remoteControl).invoke(data)

  companion object {
    @JvmStatic
    val logger: Logger = Logger.getInstance(UnattendedHostRemoteControlHandler::class.java)
  }
}

/** A keymap that lives on the controlling client. */
data class RemoteKeymapImpl(val name: String, val parentName: String?)
