// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.channels

import com.intellij.ssh.SshSession
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CompletableFuture

/** A shell channel of a session: the machine's shell, its errors shown with its output as on a terminal. */
class ShellChannel(val session: SshSession) {
  val process: Process = session.start(null, true)
  val outputStream: OutputStream get() = process.outputStream
  val inputStream: InputStream get() = process.inputStream
  val closed: CompletableFuture<Process> get() = process.onExit()
  var ptySize: List<Int> = emptyList()
    private set

  val isConnected: Boolean get() = process.isAlive

  /**
   * Only records the size; the local shell has no terminal to resize.
   */
  fun setPtySize(columns: Int, rows: Int, width: Int, height: Int) {
    ptySize = listOf(columns, rows, width, height)
  }

  /** Ends the shell; once it has ended by itself, what it printed can still be read. */
  fun close() {
    if (!process.isAlive) return
    process.destroy()
    process.waitFor()
  }
}
