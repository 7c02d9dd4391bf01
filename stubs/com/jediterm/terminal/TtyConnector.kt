// Stand-in for the host platform: written from the callers in this project.
package com.jediterm.terminal

import com.jediterm.core.util.TermSize
import java.nio.charset.Charset

interface TtyConnector {
  fun close()
  fun resize(termSize: TermSize)
  fun isConnected(): Boolean
  fun getName(): String
}

abstract class ProcessTtyConnector(val process: Process, val charset: Charset) : TtyConnector
