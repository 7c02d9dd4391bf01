/*
 * Checks that a scroll offset fired by one connected client on a shared terminal session reaches a
 * client following it and the host's own widget, and that closing the connector removes the
 * session. Two client sessions bind the same widget and connector, and the follow relations are
 * registered afterwards, with the local client also following the lead. Binding has to come before
 * firing, because session "t1" is looked up in each client's terminal model under the id set on
 * the connector.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jediterm.terminal.TtyConnector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.followMe.FollowMeManager
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Path

class TerminalScrollTest {
  /**
   * A connector with no output: read returns -1 at once and writes are dropped, so only scroll
   * state changes during the test.
   */
  private val process = object : TtyConnector {
    override fun read(buf: CharArray, offset: Int, length: Int) = -1
    override fun write(bytes: ByteArray) {}
    override fun write(string: String) {}
    override fun isConnected() = true
    override fun waitFor() = 0
    override fun ready() = false
    override fun getName() = "shell"
    override fun close() {}
  }

  @Test
  fun `a guest's scrolling of a shared terminal reaches its followers' terminals and the host when it follows, until unbound`() {
    val project = Main.start(Path.of(""))
    val lead = ClientSessionsManager.connect(project, ClientId("lead"))
    val follower = ClientSessionsManager.connect(project, ClientId("follower2"))
    val widget = ShellTerminalWidget(project, "Local")
    // The id set here is the key later used in each client's sessions map.
    val connector = BackendTtyConnector(process, Lifetime.Eternal).also { it.setSessionId("t1") }
    BackendTerminalHost.getInstance(lead).bind(widget, connector)
    BackendTerminalHost.getInstance(follower).bind(widget, connector)
    FollowMeManager.getInstance(project).registerFollower(follower.clientId, lead.clientId)
    // The local client id following the lead is what the second assertion depends on: the host's
    // own widget scrollbar takes the lead's offset.
    FollowMeManager.getInstance(project).registerFollower(ClientId.localId, lead.clientId)

    BackendTerminalHost.getInstance(lead).terminalModel.sessions["t1"]!!.scrolledByClient.fire(42)
    assertEquals(42, BackendTerminalHost.getInstance(follower).terminalModel.sessions["t1"]!!.scroll.value)
    assertEquals(42, widget.verticalScrollBar.model.value)

    // After close, the lead's model is expected to have no entry for "t1", so the lookup yields
    // null.
    connector.close()
    assertNull(BackendTerminalHost.getInstance(lead).terminalModel.sessions["t1"])
  }
}
