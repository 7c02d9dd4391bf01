/*
 * Drives a TURN relay session over a caller-supplied request/response function. allocate obtains a
 * relayed address and stores it, and refreshAllocation extends its expiry. channelBind binds a
 * channel number to a peer and records it in the socket, and startKeepAlive launches the periodic
 * refresher. Each request gets a fresh random 12-byte transaction id and goes through TurnRequest,
 * so an error response throws TurnError. The stored allocation counts as active only while its
 * nested lifetime is alive, so refreshAllocation does nothing until allocate has succeeded.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.network.turn.data.ChannelInfo
import com.jetbrains.rd.platform.codeWithMe.network.turn.message.request.TurnRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 * The client of a TURN relay: an allocation, refreshed, and channels bound to peers. [exchange]
 * sends a request to the relay and returns its response.
 */
class TurnClient(private val lifetime: Lifetime, private val exchange: suspend (Message) -> Message) {
  val isKeepAliveThreadRunning = AtomicBoolean(false)
  val socket = TurnSocket()
  /**
   * Replaced on each successful allocate and read without locking by the refresh path.
   */
  @Volatile private var allocation: TurnAllocation? = null

  /** Asks the relay for an address over UDP. */
  suspend fun allocate(): TurnAllocation {
    val request = MessageFactory.createAllocateRequest(UDP, false).apply { setTransactionID(Random.nextBytes(12)) }
    val response = TurnRequest(request).send(exchange)
    // The relayed address is XOR-encoded with the transaction id, so the request's id must be
    // passed to decode it. A response without this attribute fails the non-null cast and throws.
    val relayed = (response.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as XorRelayedAddressAttribute).getAddress(request.transactionID)
    // The allocation's lifetime is nested in the client's, so ending the client also ends the
    // allocation.
    return TurnAllocation(relayed, lifetime.createNested(), expiry(response)).also { allocation = it }
  }

  fun getActiveAllocationOrNull(): TurnAllocation? = allocation?.takeIf { it.lifetime.isAlive }

  suspend fun refreshAllocation() {
    // With no live allocation there is nothing to refresh, so it returns without sending a
    // request.
    val active = getActiveAllocationOrNull() ?: return
    // Asks again for the 600-second default lifetime. The relay's LIFETIME answer, or that
    // default, sets the new expiry on the shared allocation.
    val request = MessageFactory.createRefreshRequest(ALLOCATION_LIFETIME_SECONDS).apply { setTransactionID(Random.nextBytes(12)) }
    active.expiresAtMs = expiry(TurnRequest(request).send(exchange))
  }

  suspend fun channelBind(channelNumber: Int, peer: TransportAddress) {
    val transactionId = Random.nextBytes(12)
    // The channel number is converted to a Char, the 16-bit form the message factory takes. The
    // same id is set again on the built message.
    val request = MessageFactory.createChannelBindRequest(channelNumber.toChar(), peer, transactionId).apply { setTransactionID(transactionId) }
    TurnRequest(request).send(exchange)
    // Recorded only after the relay accepted the bind, since send throws on an error response.
    socket.bound(ChannelInfo(channelNumber, peer))
  }

  /** Keeps the allocation and the channels alive every [refreshDelay] ms while the client's lifetime lives. */
  fun startKeepAlive(scope: CoroutineScope, refreshDelay: Long): Job =
    scope.launch { TurnClientKeepAlive(this@TurnClient, lifetime, refreshDelay)(this) }

  private fun expiry(response: Message): Long {
    // For example, a LIFETIME of 300 gives now plus 300000 ms; without the attribute, 600 seconds
    // is assumed.
    val seconds = (response.getAttribute(Attribute.LIFETIME) as LifetimeAttribute?)?.lifetime ?: ALLOCATION_LIFETIME_SECONDS
    return System.currentTimeMillis() + seconds * 1000L
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
    /**
     * 17 is UDP's IP protocol number, used as the requested transport of the allocation.
     */
    private const val UDP: Byte = 17
    private const val ALLOCATION_LIFETIME_SECONDS = 600
  }
}
