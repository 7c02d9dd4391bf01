// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

/** The SSH layer's services; the stand-in finds no local agent. */
class SshConnectionService {
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}
