package com.jetbrains.gateway.ssh

import com.intellij.ssh.SshSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetAddress

/** Forwards a local port to a port the remote host can reach, while a lifetime lives. */
interface HostTunnelConnector {
  val host: String

  /** Returns the local port that leads to [remoteHost]:[remotePort]. */
  fun connect(lifetime: Lifetime, localAddress: InetAddress, remoteHost: String, remotePort: Int): Int
}

/** Tunnels over an SSH session's local port forwarding. */
class SshHostTunnelConnector(private val session: SshSession) : HostTunnelConnector {
  override val host: String get() = session.host

  override fun connect(lifetime: Lifetime, localAddress: InetAddress, remoteHost: String, remotePort: Int): Int {
    val localPort = session.addLocalTunnel(0, remoteHost, remotePort)
    // The tunnel is removed when the lifetime ends; a failure to remove it is swallowed so other
    // termination handlers still run.
    lifetime.onTermination { runCatching { session.removeLocalTunnel(localPort) } }
    return localPort
  }
}
