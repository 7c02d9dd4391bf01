package com.jetbrains.rd.platform.codeWithMe.network.turn.message.request

import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnError
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.message.Message
import org.ice4j.message.Request

/** One request to the relay: the success response is the answer, an error response is thrown as [TurnError]. */
class TurnRequest(val request: Request) {
  suspend fun send(exchange: suspend (Message) -> Message): Message {
    val response = exchange(request)
    if (Message.isErrorResponseType(response.messageType)) {
      // An error response without ERROR-CODE throws code 0 with the text "error response".
      val error = TurnRequestOnErrorResponseClosure()(response).getAttribute(Attribute.ERROR_CODE) as ErrorCodeAttribute?
      throw TurnError(error?.errorCode?.code ?: 0, error?.reasonPhrase ?: "error response")
    }
    // Only a non-error response reaches this line.
    return TurnRequestOnSuccessResponseClosure()(response)
  }
}
