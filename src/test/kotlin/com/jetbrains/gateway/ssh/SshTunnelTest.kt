/*
 * Tests the connector that carries a join link over an SSH tunnel, using a fake forwarder that
 * records each forward with its lifetime. A connect rewrites the link to the local end of a new
 * forward and registers a client handle for it. Each new forward ends the lifetime of the previous
 * one. Links without a join token or a port are refused.
 */
package com.jetbrains.gateway.ssh

import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.URI

class SshTunnelTest {
  /**
   * Each forward returns 40000 plus the number of forwards so far, so the first local port is
   * 40001 and the second 40002.
   */
  private class Forwarder : HostTunnelConnector {
    override val host = "build.example"
    val forwards = mutableListOf<Pair<String, Lifetime>>()
    override fun connect(lifetime: Lifetime, localAddress: InetAddress, remoteHost: String, remotePort: Int): Int {
      forwards += "$remoteHost:$remotePort" to lifetime
      return 40000 + forwards.size
    }
  }

  @Test
  fun `a join link is tunnelled to a local port, keeping its parameters, and the client is started on the local link`() {
    val lifetime = LifetimeDefinition()
    val forwarder = Forwarder()
    val connector = ClientOverSshTunnelConnector(lifetime, forwarder)
    // The call ends in a LinkageError, but by then the client handle is already registered, so the
    // assertions that follow can inspect it.
    assertThrows(LinkageError::class.java) { runBlocking { connector.connect(URI("tcp://127.0.0.2:5990#jt=T&fp=F&cb=C&jb=J&x=dropped&newUi=true")) } }
    val handle = LinkedClientManager.getInstance().clients.last()
    assertEquals(URI("tcp://127.0.0.1:40001#jt=T&newUi=true&fp=F&cb=C&jb=J"), handle.link)
    assertEquals("build.example", handle.host)
    // The forward targets port 5990 on the remote host's loopback rather than on the link's
    // 127.0.0.2.
    assertEquals("127.0.0.1:5990", forwarder.forwards.single().first)
    lifetime.terminate()
    assertFalse(handle in LinkedClientManager.getInstance().clients)
  }

  @Test
  fun `a new forward ends the previous one, and a link without token or port is refused`() {
    val forwarder = Forwarder()
    val connector = ClientOverSshTunnelConnector(LifetimeDefinition(), forwarder)
    runBlocking {
      // The IPv6 host [::1] reaches the forwarder in full uncompressed form, followed by a colon
      // and the port.
      connector.updateHostPort(URI("tcp://[::1]:1#jt=a&fp=b&cb=c&jb=d"))
      assertEquals("0:0:0:0:0:0:0:1:1", forwarder.forwards[0].first)
      // The second update must end the first forward's lifetime while the new one stays alive.
      connector.updateHostPort(URI("tcp://127.0.0.1:2#jt=a&fp=b&cb=c&jb=d"))
      assertFalse(forwarder.forwards[0].second.isAlive)
      assertTrue(forwarder.forwards[1].second.isAlive)
      // A missing jt token and a missing port are both rejected with IllegalStateException.
      assertThrows(IllegalStateException::class.java) { runBlocking { connector.updateHostPort(URI("tcp://127.0.0.1:2#fp=b&cb=c&jb=d")) } }
      assertThrows(IllegalStateException::class.java) { runBlocking { connector.updateHostPort(URI("tcp://127.0.0.1#jt=a&fp=b&cb=c&jb=d")) } }
    }
  }
}
