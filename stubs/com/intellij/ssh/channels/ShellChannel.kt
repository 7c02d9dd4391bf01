// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.channels

import com.intellij.ssh.SshSession
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.concurrent.CompletableFuture

/** A shell channel of the stand-in connection: what is written to it comes back as its output. */
class ShellChannel(val session: SshSession) {
  private val input = PipedInputStream(64 * 1024)
  val outputStream: OutputStream = PipedOutputStream(input)
  val inputStream: InputStream get() = input
  val closed = CompletableFuture<Unit>()
  var ptySize: List<Int> = emptyList()
    private set

  val isConnected: Boolean get() = !closed.isDone

  fun setPtySize(columns: Int, rows: Int, width: Int, height: Int) {
    ptySize = listOf(columns, rows, width, height)
  }

  fun close() {
    outputStream.close()
    closed.complete(Unit)
  }
}
