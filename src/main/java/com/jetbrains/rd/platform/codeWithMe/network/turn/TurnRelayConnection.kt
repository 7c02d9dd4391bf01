/*
 * Builds a TURN client only when the turn.relay system property is set and parses as HOST:PORT. It
 * then starts an allocation and the keep-alive in the session protocol's coroutine scope. Every
 * request travels over one shared UDP socket, which is created on the first exchange and closed
 * when that scope's job completes. Failures of allocation or keep-alive are logged, not thrown.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import org.ice4j.message.Message
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

/**
 * The client's connection through the TURN relay named by `turn.relay` (HOST:PORT), made with the client's session:
 * its [TurnClient] keeps the allocation alive while the session lasts.
 */
class TurnRelayConnection(session: ClientAppSession) {
  /**
   * Lazy, so no socket is opened unless a request is actually sent.
   */
  private val socket by lazy { DatagramSocket().also { s -> session.protocol.lifetime.coroutineScope.coroutineContext.job.invokeOnCompletion { s.close() } } }
  /**
   * A non-numeric port throws NumberFormatException, a subclass of IllegalArgumentException, so it
   * lands in the catch as well and yields a null client.
   */
  val client: TurnClient? = System.getProperty("turn.relay")?.let { relay ->
    val address = try { InetSocketAddress(relay.substringBeforeLast(':'), relay.substringAfterLast(':').toInt()) }
      catch (e: IllegalArgumentException) { return@let null.also { TurnClient.logger.warn("turn.relay $relay is not HOST:PORT: ${e.message}") } }
    val lifetime = session.protocol.lifetime
    TurnClient(lifetime) { request -> exchange(address, request) }.also { client ->
      lifetime.coroutineScope.launch { runCatching { client.allocate() }.onFailure { TurnClient.logger.warn("relay allocation failed: $it") } }
    }
  }
  /**
   * Null when there is no client. A keep-alive job ending with an exception is logged; a normal
   * end is not.
   */
  val keepAlive = client?.startKeepAlive(session.protocol.lifetime.coroutineScope, REFRESH_DELAY_MS)
    ?.apply { invokeOnCompletion { e -> e?.let { TurnClient.logger.warn("relay keep-alive stopped: $it") } } }

  /** One request to the relay over UDP and its answer. */
  private suspend fun exchange(relay: InetSocketAddress, request: Message): Message = withContext(Dispatchers.IO) {
    // The lock keeps one request in flight, so each send is paired with its own receive on the
    // shared socket.
    synchronized(socket) {
      // Blocks at most 5 s on receive; a timeout throws SocketTimeoutException out to the caller.
      socket.soTimeout = 5000
      val bytes = request.encode(null)
      socket.send(DatagramPacket(bytes, bytes.size, relay))
      // A 1500-byte buffer holds the response; a longer datagram is truncated.
      val packet = DatagramPacket(ByteArray(1500), 1500)
      socket.receive(packet)
      Message.decode(packet.data, 0, packet.length)
    }
  }

  private companion object {
    const val REFRESH_DELAY_MS = 30_000L
  }
}
