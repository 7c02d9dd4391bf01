package com.jetbrains.gateway.ssh.deploy.methods

import com.jetbrains.gateway.ssh.HostTunnelConnector

/** How the launcher reaches a host. */
object HostConnectionMethods {
  /** Through a tunnel. */
  class TunnelConnectionInfo(val connector: HostTunnelConnector)
}
