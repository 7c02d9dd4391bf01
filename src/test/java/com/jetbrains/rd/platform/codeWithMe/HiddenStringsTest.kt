/*
 * For five entry points, reaches a class the way the application does and asserts that it fails as
 * it loads instead of running. The entry points are an extension from the plugin descriptor, a
 * block-map merge, a session's relay service, a session service looked up by class, and a protocol
 * model property. Each failure is a LinkageError or its subclass ExceptionInInitializerError.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.jetbrains.rd.platform.codeWithMe.blockmap.DesiredVersion
import com.jetbrains.rd.platform.codeWithMe.blockmap.DirMerger
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnRelayConnection
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rdserver.core.protocolModel
import com.intellij.openapi.client.ClientSessionsManager
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

/** These classes keep their string tables, whose data is empty: they are in the build and fail when they load. */
class HiddenStringsTest {
  @Test
  fun `cache cleanup, which the application start runs from the descriptor, fails on load`() {
    // The descriptor is loaded before its extensions are read.
    PluginDescriptor.load()
    // Exactly one CacheCleanupListener must be among the application-initialized listeners.
    val cleanup = PluginDescriptor.extensions("com.intellij.applicationInitializedListener").map { it.instance }.filterIsInstance<CacheCleanupListener>().single()
    assertThrows(LinkageError::class.java) { runBlocking { cleanup.execute(this) } }
  }

  @Test
  fun `block-map merge fails on load`() {
    assertThrows(ExceptionInInitializerError::class.java) {
      // The failure comes from building or running the merger, so its inputs are placeholders that
      // are never reached.
      DirMerger(emptyMap(), DesiredVersion("1.0", "http://localhost:1"), "out").merge()
    }
  }

  @Test
  fun `RD-8 the client's relay connection starts the relay keep-alive, which fails on load`() {
    // The relay property is set only while the session starts and is cleared in finally, even if
    // the start throws.
    System.setProperty("turn.relay", "localhost:9")
    val session = try { SessionCommand.start(Main.start(Path.of("target"))) } finally { System.clearProperty("turn.relay") }
    val keepAlive = session.client.getService(TurnRelayConnection::class.java)!!.keepAlive!!
    var failure: Throwable? = null
    // join waits for the keep-alive job to finish, so the handler added next runs at once with the
    // job's cause.
    runBlocking { keepAlive.join() }
    keepAlive.invokeOnCompletion { failure = it }
    // The job ends with the class's initializer error as its cause.
    assertTrue(failure is ExceptionInInitializerError)
    session.lifetime.terminate()
  }

  @Test
  fun `a guest's status-bar host, made by its session from the descriptor, fails on load`() {
    val guest = ClientSessionsManager.connect(Main.start(Path.of("")), ClientId("status"))
    // initialize = false loads the class without running its static initializer, so the failure
    // comes from getService.
    val host = Class.forName("com.jetbrains.rdserver.status.BackendStatusBarHost", false, javaClass.classLoader)
    assertThrows(LinkageError::class.java) { guest.getService(host) }
  }

  @Test
  fun `a guest that forwards its ssh agent starts the forwarder, which fails on load`() {
    val guest = ClientSessionsManager.connect(Main.start(Path.of("")), ClientId("agent"))
    // Turning on agent forwarding in the guest's protocol model is what starts the forwarder.
    assertThrows(LinkageError::class.java) { guest.protocolModel.sshAgentProxyModel.enabled.set(true) }
  }
}
