/*
 * Runs a terminal over SSH. The terminal framework calls createProcess, which opens a new PTY
 * shell channel from the stored credentials, optionally sends a cd to the requested directory, and
 * wraps the channel in an SshShellProcess. createTtyConnector then wraps that process with the
 * default charset. SSH errors become RemoteSdkException, and any failure in createProcess is
 * rethrown as ExecutionException.
 */
package com.jetbrains.gateway.terminal

import com.intellij.execution.CommandLineUtil
import com.intellij.openapi.project.Project
import com.intellij.remote.RemoteCredentials
import com.intellij.remote.RemoteSdkException
import com.intellij.ssh.connectionBuilder
import com.intellij.ssh.SshException
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.process.SshShellProcess
import com.jediterm.terminal.TtyConnector
import com.jetbrains.gateway.ssh.dialogs.GatewaySshPasswordPrompt
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutionException
import org.jetbrains.plugins.terminal.AbstractTerminalRunner
import org.jetbrains.plugins.terminal.ShellStartupOptions
import org.jetbrains.plugins.terminal.TerminalTabState
import org.jetbrains.plugins.terminal.TerminalUsageTriggerCollector

class SshTerminalDirectRunner(project: Project?,
                              private val myCredentials: RemoteCredentials,
                              private val myDefaultCharset: Charset)
  : AbstractTerminalRunner<SshShellProcess>(project!!) {

  @Throws(ExecutionException::class)
  override fun createProcess(options: ShellStartupOptions): SshShellProcess {
    try {
      val channel = shellChannel
      // The cd is written before the process object exists, so it reaches the shell as its first
      // input.
      options.workingDirectory?.let { issueCdCommand(channel, it) }
      TerminalUsageTriggerCollector.triggerSshShellStarted(myProject)
      return SshShellProcess(channel)
    }
    catch (e: Exception) {
      throw ExecutionException(e.message, e)
    }
  }

  /**
   * Each read opens a new channel; createProcess reads it only once per process.
   */
  private val shellChannel: ShellChannel
    get() {
      return createShellChannel()
    }

  @Throws(RemoteSdkException::class)
  private fun createShellChannel(): ShellChannel {
    return try {
      myCredentials.connectionBuilder(myProject, passwordPrompt = GatewaySshPasswordPrompt())
        .shellBuilder()
        .withAllocatePty(true)
        .openChannel()
    }
    catch (e: SshException) {
      throw RemoteSdkException(e.message, e)
    }
  }

  override fun getDefaultTabTitle(): String {
    // For example, host h with port 22 gives the title h:22.
    return myCredentials.host + ":" + myCredentials.literalPort
  }

  override fun getCurrentWorkingDir(state: TerminalTabState?): String? = state?.myWorkingDirectory

  override fun createTtyConnector(process: SshShellProcess): TtyConnector {
    return JschProcessTtyConnector(process, myDefaultCharset)
  }

  companion object {
    private fun issueCdCommand(channel: ShellChannel, directory: String) {
      // The directory is POSIX-quoted so that spaces or shell metacharacters stay one argument,
      // and trimIndent leaves exactly one trailing newline, so the shell executes the line.
      val cdCommand = """
            cd ${CommandLineUtil.posixQuote(directory)}
            
            """.trimIndent()
      // These bytes are always UTF-8, whatever charset the runner uses.
      channel.outputStream.write(cdCommand.toByteArray(StandardCharsets.UTF_8))
      channel.outputStream.flush()
    }
  }
}
