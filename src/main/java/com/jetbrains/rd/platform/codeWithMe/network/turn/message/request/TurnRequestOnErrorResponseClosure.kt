package com.jetbrains.rd.platform.codeWithMe.network.turn.message.request

import org.ice4j.message.Message

// Hands the error response message back unchanged.
internal class TurnRequestOnErrorResponseClosure : suspend (Message) -> Message {
  override suspend fun invoke(message: Message): Message = message
}
