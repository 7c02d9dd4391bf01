package com.jetbrains.thinclient.pluginsSync

import com.intellij.ide.plugins.PluginInstaller
import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import com.jetbrains.rd.ide.model.PluginSyncModel
import com.jetbrains.rd.ide.model.pluginSyncModel
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.coroutineScope

/** Installs and uninstalls on the backend the plugins the client asks for; each answer says whether it succeeded. */
class ThinClientPluginSyncManager(private val model: PluginSyncModel) {
  /** The client's session makes it on the session's plugin-sync model; the client's plug-in installs and uninstalls go to it while the session lasts. */
  constructor(session: ClientAppSession) : this(session.protocol.pluginSyncModel) {
    // The listener is tied to the session protocol's lifetime, so plug-in installs go to this
    // backend only while the session lasts.
    PluginInstaller.addStateListener(session.protocol.lifetime, handleRemoteDevPluginsListener())
  }

  /** What the remote-dev plugins listener does for one plugin. */
  inner class RemoteDevPluginsListener : PluginInstaller.Listener {
    /**
     * coroutineScope makes the call wait for every coroutine the closure starts in it, and a
     * failure in one of them fails the install.
     */
    override suspend fun install(plugin: CodeWithMePluginDescriptor): Boolean = coroutineScope {
      ThinClientPluginSyncManagerHandleRemoteDevPluginsListenerInstallSuccessfullyInstalledClosure1x1x1(model.installPlugin, plugin)(ProgressCoroutineScope(this))
    }

    override suspend fun uninstall(plugin: CodeWithMePluginDescriptor): Boolean = coroutineScope {
      ThinClientPluginSyncManagerHandleRemoteDevPluginsListenerUninstallSuccessfullyUninstalledClosure1x1x1(model.uninstallPlugin, plugin)(ProgressCoroutineScope(this))
    }
  }

  /**
   * Each call makes a new listener.
   */
  fun handleRemoteDevPluginsListener(): RemoteDevPluginsListener = RemoteDevPluginsListener()
}
