/*
 * Runs a TurnClient whose requests are answered by answer, which builds ice4j responses: an
 * allocation gets the relayed address with a lifetime of 600, a refresh gets a lifetime of 30, and
 * any other request gets a 403 "Forbidden" error. The test then walks through allocate, refresh, a
 * refused channel bind and lifetime termination in order, and each step checks the state the
 * previous one left.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.AttributeFactory
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Response
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class TurnClientTest {
  private val relayed = TransportAddress("127.0.0.1", 50000, Transport.UDP)

  /**
   * Copying the request's transaction ID onto the response lets the client pair this answer with
   * the request it sent. The error factory takes the code as a Char, hence 403.toChar().
   */
  private fun answer(request: Message): Message {
    val response: Response = when (request.messageType) {
      Message.ALLOCATE_REQUEST -> MessageFactory.createAllocationResponse(request as org.ice4j.message.Request, relayed, relayed, 600)
      Message.REFRESH_REQUEST -> MessageFactory.createRefreshResponse(30)
      else -> MessageFactory.createChannelBindErrorResponse(403.toChar(), "Forbidden")
    }
    response.setTransactionID(request.transactionID)
    return response
  }

  @Test
  fun `an allocation is refreshed to the relay's lifetime, and a refused binding is an error`() = runBlocking {
    val lifetime = LifetimeDefinition()
    val client = TurnClient(lifetime, ::answer)
    val allocation = client.allocate()
    assertEquals(relayed, allocation.relayedAddress)
    // Right after allocation, with a lifetime of 600, no refresh is due. Once the refresh answer
    // shortens the lifetime to 30, the test expects isRefreshRequired to report true.
    assertFalse(allocation.isRefreshRequired())
    client.refreshAllocation()
    assertTrue(allocation.isRefreshRequired())
    val error = assertThrows(TurnError::class.java) { runBlocking { client.channelBind(0x4000, relayed) } }
    assertEquals(403, error.code)
    // A refused bind leaves no channel-to-peer entry behind.
    assertTrue(client.socket.getPeersByChannel().isEmpty())
    // Ending the lifetime the client was built with drops its active allocation.
    lifetime.terminate()
    assertNull(client.getActiveAllocationOrNull())
  }
}
