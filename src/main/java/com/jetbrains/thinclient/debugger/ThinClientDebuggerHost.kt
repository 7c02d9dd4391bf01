package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import com.intellij.xdebugger.impl.XDebugSessionImpl
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerModel
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.codeWithMe.model.debuggerModel
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.concurrency.AsyncPromise
import java.util.concurrent.ConcurrentHashMap

/** Runs and debugs on the backend: pending commands by id, and the sessions the backend starts for them. */
class ThinClientDebuggerHost(val model: CodeWithMeDebuggerModel, val lifetime: Lifetime) {
  /** The client's project session makes it on the session's debugger model. */
  constructor(session: ClientProjectSession) : this(session.appSession.protocol.debuggerModel, session.appSession.protocol.lifetime)

  val pendingExecutions = ConcurrentHashMap<Int, AsyncPromise<RunContentDescriptor>>()

  /**
   * Runs for sessions already on the model as well as later ones.
   */
  init {
    // Each session the backend starts for a command arrives on the model and lasts while it stays there
    model.sessions.view(lifetime) { sessionLifetime, commandId, sessionModel -> sessionStarted(commandId, false, sessionLifetime, sessionModel) }
  }

  fun execute(commandId: Int, isLuxDebugger: Boolean): AsyncPromise<RunContentDescriptor> =
    ThinClientDebugRunner.execute(this, commandId, isLuxDebugger)

  /**
   * Sessions from the model always pass false for isLuxDebugger.
   */
  fun sessionStarted(commandId: Int, isLuxDebugger: Boolean, sessionLifetime: Lifetime, sessionModel: CodeWithMeDebuggerSessionModel): XDebugSessionImpl {
    val session = XDebugSessionImpl()
    session.init(StartDebugSessionStarter(sessionLifetime, sessionModel))
    // A session with no pending execution still starts; only a pending promise is settled.
    pendingExecutions[commandId]?.let {
      ThinClientDebugRunner.executeSetExecutionResult(isLuxDebugger, it, this, commandId, ExecuteResultHandler(RunContentDescriptor("debug $commandId")))
    }
    return session
  }
}
