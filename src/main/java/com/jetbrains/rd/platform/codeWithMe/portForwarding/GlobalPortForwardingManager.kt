package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.ViewableSet
import com.jetbrains.rdserver.portForwarding.cwm.CodeWithMePortsTableModel

/** A port of the host forwarded to the clients. */
data class ForwardedPort(val port: Int, val name: String)

/** The ports forwarded for all sessions. */
class GlobalPortForwardingManager {
  val ports = ViewableSet<ForwardedPort>()
  /** The forwarded ports as the ports table shows them: a row per port while it is forwarded. */
  val table = CodeWithMePortsTableModel()

  /**
   * One lifetime per forwarded port; terminating it removes that port's table row.
   */
  private val rows = HashMap<ForwardedPort, LifetimeDefinition>()

  init {
    // Advised for good, as the manager lives as long as the singleton does.
    ports.advise(Lifetime.Eternal) { e ->
      if (e.kind == AddRemove.Add) table.addForwarded(LifetimeDefinition().also { rows[e.value] = it }, e.value) else rows.remove(e.value)?.terminate()
    }
  }

  fun addPort(port: ForwardedPort) {
    // A duplicate add is ignored and not logged. Being a data class, the same port under another
    // name is a separate entry.
    if (ports.add(port)) LOG.info("forwarding port ${port.port} (${port.name})")
  }

  fun removePort(port: ForwardedPort) {
    // Removing a port that is not forwarded does nothing.
    if (ports.remove(port)) LOG.info("stopped forwarding port ${port.port} (${port.name})")
  }

  companion object {
    private val LOG = Logger.getInstance(GlobalPortForwardingManager::class.java)

    @JvmStatic
    val instance: GlobalPortForwardingManager = GlobalPortForwardingManager()
  }
}
