package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import com.jetbrains.rd.ide.model.PluginSyncModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PluginSyncTest {
  @Test
  fun `TC-9 install and uninstall answer with the backend's result`() {
    val model = PluginSyncModel()
    val installed = mutableSetOf<String>()
    model.installPlugin.set { _, plugin -> RdTask.fromResult(installed.add(plugin.id)) }
    model.uninstallPlugin.set { _, plugin -> RdTask.fromResult(installed.remove(plugin.id)) }
    val listener = ThinClientPluginSyncManager(model).handleRemoteDevPluginsListener()
    val plugin = CodeWithMePluginDescriptor("a.plugin", "1.0")
    runBlocking {
      assertTrue(listener.install(plugin))
      assertFalse(listener.install(plugin))
      assertTrue(listener.uninstall(plugin))
      assertFalse(listener.uninstall(plugin))
    }
  }
}
