package com.jetbrains.rd.platform.codeWithMe.network.turn.data

import java.net.InetSocketAddress

/** A channel bound on the relay to a peer; a binding lasts ten minutes and is refreshed before. */
class ChannelInfo(val channelNumber: Int, val peerAddress: InetSocketAddress, @Volatile var boundAtMs: Long = System.currentTimeMillis()) {
  /**
   * Example: bound at t, a refresh is due from t + 5 min, half of the ten-minute binding.
   */
  fun isRefreshRequired(): Boolean = System.currentTimeMillis() - boundAtMs >= REFRESH_AFTER_MS

  companion object {
    const val REFRESH_AFTER_MS = 5 * 60 * 1000L
  }
}
