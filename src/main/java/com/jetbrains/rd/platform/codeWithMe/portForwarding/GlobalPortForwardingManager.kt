package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.reactive.ViewableSet

/** A port of the host forwarded to the clients. */
data class ForwardedPort(val port: Int, val name: String)

/** The ports forwarded for all sessions. */
class GlobalPortForwardingManager {
  val ports = ViewableSet<ForwardedPort>()

  fun addPort(port: ForwardedPort) {
    if (ports.add(port)) LOG.info("forwarding port ${port.port} (${port.name})")
  }

  fun removePort(port: ForwardedPort) {
    if (ports.remove(port)) LOG.info("stopped forwarding port ${port.port} (${port.name})")
  }

  companion object {
    private val LOG = Logger.getInstance(GlobalPortForwardingManager::class.java)

    @JvmStatic
    val instance: GlobalPortForwardingManager = GlobalPortForwardingManager()
  }
}
