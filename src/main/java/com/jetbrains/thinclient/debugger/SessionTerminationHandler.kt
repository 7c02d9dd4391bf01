package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XDebugSession

/** Stops the client's session when the backend's session ends. */
class SessionTerminationHandler(private val session: XDebugSession) : () -> Unit {
  override fun invoke() {
    // Checks first, so a session stopped already is not stopped again.
    if (!session.isStopped) session.stop()
  }
}
