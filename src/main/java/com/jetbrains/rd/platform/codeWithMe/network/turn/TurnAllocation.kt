package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress

/** An address the relay holds for this client, until it expires or its lifetime ends; it is refreshed a minute before. */
class TurnAllocation(val relayedAddress: TransportAddress, val lifetime: LifetimeDefinition, @Volatile var expiresAtMs: Long) {
  /**
   * Example: with an expiry 600 s away, a refresh is due once 540 s have passed; under a minute
   * left, it is always due.
   */
  fun isRefreshRequired(): Boolean = System.currentTimeMillis() >= expiresAtMs - REFRESH_MARGIN_MS

  companion object {
    const val REFRESH_MARGIN_MS = 60 * 1000L
  }
}
