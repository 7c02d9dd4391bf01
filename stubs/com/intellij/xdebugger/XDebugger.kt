// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger

interface XExpression {
  val expression: String
}

interface XSourcePosition {
  val line: Int
  val offset: Int
}

abstract class XDebugProcessStarter {
  abstract fun start(session: XDebugSession): XDebugProcess
}
