// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger

import com.intellij.xdebugger.frame.XSuspendContext

interface XExpression {
  val expression: String
}

interface XSourcePosition {
  val line: Int
  val offset: Int
}

interface XDebugSession {
  val suspendContext: XSuspendContext?
  val isStopped: Boolean
  fun stop()
}

abstract class XDebugProcess(private val session: XDebugSession) {
  fun getSession(): XDebugSession = session
}

abstract class XDebugProcessStarter {
  abstract fun start(session: XDebugSession): XDebugProcess
}
