package com.jetbrains.rdserver.pluginsSync

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.pluginSyncModel
import com.jetbrains.rdserver.core.protocolModel

/** Answers a client's plug-in installs and uninstalls from the plug-ins this backend holds: it has the plug-in, or had it and let it go. */
class BackendPluginSyncHost(session: ClientAppSession) {
  init {
    val model = session.protocolModel.pluginSyncModel
    // Both answers are completed tasks; nothing is queued.
    model.installPlugin.set { _, plugin -> RdTask.fromResult(PluginManagerCore.isPluginInstalled(plugin.id)) }
    model.uninstallPlugin.set { _, plugin -> RdTask.fromResult(PluginManagerCore.uninstall(plugin.id)) }
  }
}
