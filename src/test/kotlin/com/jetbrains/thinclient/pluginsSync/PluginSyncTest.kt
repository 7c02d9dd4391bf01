package com.jetbrains.thinclient.pluginsSync

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import com.jetbrains.rd.ide.model.pluginSyncModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class PluginSyncTest {
  @Test
  fun `TC-9 install and uninstall answer with the backend's result`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    val model = session.protocol.pluginSyncModel
    val installed = mutableSetOf<String>()
    model.installPlugin.set { _, plugin -> RdTask.fromResult(installed.add(plugin.id)) }
    model.uninstallPlugin.set { _, plugin -> RdTask.fromResult(installed.remove(plugin.id)) }
    val listener = session.client.getServiceIfCreated(ThinClientPluginSyncManager::class.java)!!.handleRemoteDevPluginsListener()
    val plugin = CodeWithMePluginDescriptor("a.plugin", "1.0")
    runBlocking {
      assertTrue(listener.install(plugin))
      assertFalse(listener.install(plugin))
      assertTrue(listener.uninstall(plugin))
      assertFalse(listener.uninstall(plugin))
    }
    session.lifetime.terminate()
  }
}
