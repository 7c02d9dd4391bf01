/*
 * Adapts an SSH shell process to the terminal's connector interface, routing close, resize and
 * connection checks to the process's shell channel and naming the connection by the session host.
 */
package com.jetbrains.gateway.terminal

import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.process.SshShellProcess
import com.jediterm.core.util.TermSize
import com.jediterm.terminal.ProcessTtyConnector
import java.nio.charset.Charset

class JschProcessTtyConnector(process: SshShellProcess, charset: Charset) : ProcessTtyConnector(process, charset) {
  private val myChannel: ShellChannel = process.channel
  private val myHost: String = process.session.host
  override fun close() {
    myChannel.close()
  }

  override fun resize(termSize: TermSize) {
    // Only columns and rows are set; the pixel width and height are passed as zero.
    myChannel.setPtySize(termSize.columns, termSize.rows, 0, 0)
  }

  override fun isConnected(): Boolean = myChannel.isConnected

  override fun getName(): String = myHost
}
