package com.jetbrains.rdserver.portForwarding.cwm

/** A row of the ports table: the port as typed, and how it is forwarded. */
data class UiForwardedPort(var port: String, val type: Type) {
  /**
   * The type is fixed at creation; only the port text can change.
   */
  enum class Type { Local, Remote }
}
