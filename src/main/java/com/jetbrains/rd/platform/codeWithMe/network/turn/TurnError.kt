package com.jetbrains.rd.platform.codeWithMe.network.turn

/** The relay answered a request with an error. */
class TurnError(val code: Int, message: String) : Exception(message)
