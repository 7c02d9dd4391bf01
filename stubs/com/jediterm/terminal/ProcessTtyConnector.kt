// Stand-in for the terminal emulator library: written from the callers in this project.
package com.jediterm.terminal

import java.nio.charset.Charset

/** A terminal connection to a local process: reads its output and writes its input in [charset]. */
abstract class ProcessTtyConnector(val process: Process, val charset: Charset) : TtyConnector {
  private val reader by lazy { process.inputStream.reader(charset) }

  override fun read(buf: CharArray, offset: Int, length: Int): Int = reader.read(buf, offset, length)

  override fun write(bytes: ByteArray) = process.outputStream.run { write(bytes); flush() }

  override fun write(string: String) = write(string.toByteArray(charset))

  override fun waitFor(): Int = process.waitFor()

  override fun ready(): Boolean = reader.ready()
}
