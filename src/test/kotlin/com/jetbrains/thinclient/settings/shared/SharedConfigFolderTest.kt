/*
 * Tests the application-initialized listener that links the client to the shared config folder
 * named by the system properties. Running it loads registry values from the folder's registry
 * file. Later registry and disabled-plug-in changes are written back to that folder, so the test
 * polls for them with a timeout instead of reading the files at once.
 */
package com.jetbrains.thinclient.settings.shared

import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.plugins.DisabledPluginsState
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.util.registry.Registry
import kotlinx.coroutines.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class SharedConfigFolderTest {
  @Test
  fun `TC-14 at application start the registry is read from the shared folder, and registry and plug-in changes are saved to it`(@TempDir dir: Path) {
    val config = Files.createDirectories(dir.resolve("config"))
    val shared = Files.createDirectories(dir.resolve("shared"))
    Files.writeString(shared.resolve("early-access-registry.txt"), "shared.key=on\n")
    System.setProperty("host.config.path", config.toString())
    System.setProperty("shared.config.folder", shared.toString())
    val listener = PluginDescriptor.extensions("com.intellij.applicationInitializedListener").map { it.instance }
      .filterIsInstance<ThinClientSharedConfigFolderApplicationInitializedListener>().single() as ApplicationInitializedListener
    val scope = CoroutineScope(Dispatchers.Default)
    try {
      runBlocking { listener.execute(scope) }
      assertEquals("on", Registry.get("shared.key").asString())
      runBlocking { delay(100) }
      Registry.get("shared.key").setValue("off")
      DisabledPluginsState.saveDisabledPlugins(listOf("a.plugin"))
      // Polls every 20 ms until the disabled plug-ins file exists and the registry file no longer
      // contains "on", and fails after 5 seconds.
      runBlocking { withTimeout(5000) { while (!Files.exists(shared.resolve("disabled_plugins.txt")) || Files.readString(shared.resolve("early-access-registry.txt")).contains("on")) delay(20) } }
      assertEquals("a.plugin\n", Files.readString(shared.resolve("disabled_plugins.txt")))
    }
    finally {
      // Cancelling the scope and clearing both properties keeps the listener's work and these
      // folder paths from reaching later tests.
      scope.cancel()
      System.clearProperty("shared.config.folder")
      System.clearProperty("host.config.path")
    }
  }
}
