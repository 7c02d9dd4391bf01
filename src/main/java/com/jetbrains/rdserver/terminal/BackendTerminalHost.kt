/*
 * Publishes one client's shared terminals on its protocol terminal model. bind registers a
 * connector once under its session id, adds a TerminalSessionModel named after the widget, and
 * routes the client's scroll events back to the widget. unbind removes the entry again and runs by
 * itself when the connector's lifetime ends. The bound map is the state that makes repeated bind
 * and unbind calls harmless.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.RdEventSource
import com.jetbrains.rd.ide.model.TerminalModel
import com.jetbrains.rd.ide.model.TerminalSessionModel
import com.jetbrains.rd.ide.model.terminalModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.followMe.ClientFollowMeManager
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import java.util.concurrent.ConcurrentHashMap

/** The terminals shared with one client: each bound connector is a session of the client's terminal model. */
class BackendTerminalHost(private val session: ClientProjectSession) : LifetimedService() {
  val terminalModel: TerminalModel = session.protocolModel.terminalModel
  private val bound = ConcurrentHashMap<BackendTtyConnector, String>()

  fun bind(widget: ShellTerminalWidget, connector: BackendTtyConnector) {
    // A connector without a session id is ignored, so setSessionId has to come before bind.
    val id = connector.sessionId ?: return
    // putIfAbsent makes a second bind of the same connector a no-op, even when it comes from
    // another thread.
    if (bound.putIfAbsent(connector, id) != null) return
    val model = TerminalSessionModel(widget.sessionName)
    terminalModel.sessions[id] = model
    syncTerminalScrolling(widget, id, model)
    // Tying unbind to the connector's lifetime removes the session from the model when the
    // connector closes.
    connector.lifetime.onTermination { unbind(connector) }
  }

  fun unbind(connector: BackendTtyConnector) {
    // Removing from bound first means a repeated unbind, or one after termination, does nothing.
    val id = bound.remove(connector) ?: return
    terminalModel.sessions.remove(id)
  }

  /** The client's scrolling moves the terminal here when the host follows the client, and the followers' terminals. */
  private fun syncTerminalScrolling(widget: ShellTerminalWidget, id: String, model: TerminalSessionModel) {
    val scrolling = BackendTerminalHostSyncTerminalScrollingClosure2(ClientFollowMeManager.getInstance(session), widget.verticalScrollBar.model, id)
    // Client scroll events are marked Remote. The subscription lasts for the service's lifetime,
    // not the connector's.
    model.scrolledByClient.advise(serviceLifetime) { scrolling(it, RdEventSource.Remote) }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendTerminalHost = session.getService(BackendTerminalHost::class.java)!!
  }
}
