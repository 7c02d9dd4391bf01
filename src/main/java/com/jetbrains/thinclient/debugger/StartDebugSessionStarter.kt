/*
 * Creates the thin-client debug process for a new debugger session, handing it the session
 * lifetime and the session model.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugProcessStarter
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.rd.util.lifetime.Lifetime

class StartDebugSessionStarter(private val sessionLifetime : Lifetime,
                               private val sessionModel : CodeWithMeDebuggerSessionModel)
  : XDebugProcessStarter() {
  override fun start(session : XDebugSession) : XDebugProcess {
    // onTerminationIfAlive registers the handler only while the lifetime is still alive, so ending
    // that lifetime later notifies it with this session.
    sessionLifetime.onTerminationIfAlive(SessionTerminationHandler(session))
    return ThinClientDebugProcess(session, sessionLifetime, sessionModel)
  }
}
