package com.jetbrains.thinclient.settings.shared

import kotlinx.coroutines.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class SharedConfigFolderTest {
  @Test
  fun `TC-14 bursts of requests save the registry and the disabled plugins into the shared folder once they pause`(@TempDir dir: Path) {
    val config = Files.createDirectories(dir.resolve("config"))
    System.setProperty("host.config.path", config.toString())
    Files.writeString(config.resolve("disabled_plugins.txt"), "a.plugin\n")
    Files.writeString(config.resolve("early-access-registry.txt"), "key=true\n")
    val shared = dir.resolve("shared")
    val listener = ThinClientSharedConfigFolderApplicationInitializedListener()
    runBlocking {
      val scope = CoroutineScope(Dispatchers.Default)
      listener.setupSyncDisabledPlugins(scope, shared)
      listener.setupSyncEarlyAccessRegistry(scope, shared)
      delay(100)
      repeat(3) { listener.requestSyncDisabledPlugins(); listener.requestSaveEarlyAccessRegistry() }
      assertFalse(Files.exists(shared.resolve("disabled_plugins.txt")))
      withTimeout(5000) { while (!Files.exists(shared.resolve("early-access-registry.txt")) || !Files.exists(shared.resolve("disabled_plugins.txt"))) delay(20) }
      scope.cancel()
    }
    assertEquals("a.plugin\n", Files.readString(shared.resolve("disabled_plugins.txt")))
    assertEquals("key=true\n", Files.readString(shared.resolve("early-access-registry.txt")))
    System.clearProperty("host.config.path")
  }
}
