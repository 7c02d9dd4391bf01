package com.jetbrains.rd.platform.codeWithMe.controlCenter

import java.awt.EventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import com.jetbrains.rd.platform.codeWithMe.wire.ArrayHelper
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** What the client's session writes of its connection for the diagnostics tab: who, the wire's state and the last pings in ms. */
class ConnectionDiagnostics {
  val clientId = Property("")
  /**
   * Shows Connecting until a Writer sets Connected.
   */
  val wireState = Property(ArrayHelper.Connecting)
  val uiPing = Property(0)
  val directPing = Property(0)

  /** The client's session writes them while it lasts: each ping is a round trip through the protocol's or the UI's queue. */
  class Writer(session: ClientAppSession) {
    init {
      val protocol = session.protocol
      val diagnostics = protocol.connectionDiagnostics
      diagnostics.clientId.set(session.clientId.value)
      diagnostics.wireState.set(ArrayHelper.Connected)
      // Shows Disconnected once the protocol's lifetime ends.
      protocol.lifetime.onTermination { diagnostics.wireState.set(ArrayHelper.Disconnected) }
      // Runs in the protocol's scope; isActive ends the loop once that scope is cancelled.
      protocol.lifetime.coroutineScope.launch {
        while (isActive) {
          // The direct ping is the time until the protocol's scheduler runs a queued task. The UI
          // ping is the time until the AWT event queue runs one.
          diagnostics.directPing.set(roundTrip { protocol.scheduler.queue(it) })
          diagnostics.uiPing.set(roundTrip { EventQueue.invokeLater(it) })
          // The interval is read again each round, so a change from the tab applies to the next
          // wait.
          delay(ConnectionConfig.instance.pingsInterval)
        }
      }
    }

    private suspend fun roundTrip(queue: (() -> Unit) -> Unit): Int {
      val start = System.nanoTime()
      // Suspends until the queued task runs; the loop waits as long as it takes.
      suspendCoroutine { done -> queue { done.resume(Unit) } }
      // Nanoseconds to whole milliseconds, rounded down, so 2_500_000 ns gives 2.
      return ((System.nanoTime() - start) / 1_000_000).toInt()
    }
  }
}

/**
 * One per protocol, created on first use.
 */
val IProtocol.connectionDiagnostics: ConnectionDiagnostics get() = getOrCreateExtension(ConnectionDiagnostics::class) { ConnectionDiagnostics() }
