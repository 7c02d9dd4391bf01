package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.platform.codeWithMe.network.turn.data.ChannelInfo
import java.util.concurrent.ConcurrentHashMap

/** The client's end of the relay: its bound channels by number. */
class TurnSocket {
  private val peers = ConcurrentHashMap<Int, ChannelInfo>()

  /**
   * A live view of the map, not a copy: later bindings show up in it.
   */
  fun getPeersByChannel(): Map<Int, ChannelInfo> = peers

  /**
   * Binding a number again replaces its peer.
   */
  internal fun bound(info: ChannelInfo) { peers[info.channelNumber] = info }
}
