/*
 * Checks that the client's plug-in sync listener returns the backend's answer for install and
 * uninstall: true for the plug-in the backend holds, false for one it lacks.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class PluginSyncTest {
  @Test
  fun `TC-9 install and uninstall answer with the backend's result`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    val listener = session.client.getServiceIfCreated(ThinClientPluginSyncManager::class.java)!!.handleRemoteDevPluginsListener()
    // the backend holds the descriptor's plug-in only
    val held = CodeWithMePluginDescriptor("com.jetbrains.remoteDev", "1.0")
    runBlocking {
      assertTrue(listener.install(held))
      assertFalse(listener.install(CodeWithMePluginDescriptor("a.plugin", "1.0")))
      assertTrue(listener.uninstall(held))
      // A second uninstall of the same descriptor is expected to give false.
      assertFalse(listener.uninstall(held))
    }
    session.lifetime.terminate()
  }
}
