package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import java.net.StandardProtocolFamily
import java.nio.channels.ServerSocketChannel

/** The forwarder's Unix-domain server socket, made on first use. */
internal object SshAgentForwarderSocketClosure2 : () -> ServerSocketChannel {
  /**
   * Each call opens a new, unbound channel; the UNIX family needs Java 16 or later.
   */
  override fun invoke(): ServerSocketChannel = ServerSocketChannel.open(StandardProtocolFamily.UNIX)
}
