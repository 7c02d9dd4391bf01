// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.process

import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.ShellChannel
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CompletableFuture

class SshShellProcess(val channel: ShellChannel) : Process() {
  val session: SshSession get() = channel.session
  override fun getOutputStream(): OutputStream = channel.outputStream
  override fun getInputStream(): InputStream = channel.inputStream
  override fun getErrorStream(): InputStream = InputStream.nullInputStream()
  override fun waitFor(): Int = channel.process.waitFor()
  override fun exitValue(): Int = channel.process.exitValue()
  override fun destroy() = channel.close()
  override fun onExit(): CompletableFuture<Process> = channel.closed.thenApply { this }
}
