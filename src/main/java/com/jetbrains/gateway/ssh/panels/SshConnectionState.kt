package com.jetbrains.gateway.ssh.panels

/** The saved state of an SSH console: its encoding and the connection it was opened on. */
class SshConnectionState {
  /**
   * All null until set, so a fresh state names no encoding or connection.
   */
  var myEncoding: String? = null
  var myConnectionType: String? = null
  var myConnectionId: String? = null
  var myAdditionalData: String? = null
}
