/*
 * Installs the handler of the debugger model's startCommand call when created. The handler listens
 * on the project's message bus for a started process. It runs BackendDebugAction synchronously
 * under the client's id, then stops listening. A session model is stored under the command id only
 * if a process started, and the result tells the client whether one did.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.ExecutionListener
import com.intellij.execution.ExecutionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.CodeWithMeDebuggerSessionModel
import com.jetbrains.codeWithMe.model.StartCommandResult
import com.jetbrains.codeWithMe.model.debuggerModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.execution.BackendDebugAction

/** Answers a client's debug commands: starts the context's configuration under the debugger for the client and puts the session on its model. */
class BackendDebugCommandsHost(session: ClientProjectSession) {
  init {
    val model = session.protocolModel.debuggerModel
    model.startCommand.set { _, commandId ->
      var started = false
      // Connecting before the action runs and disconnecting right after means only processes
      // started by this call set the flag.
      val connection = session.project.messageBus.connect()
      connection.subscribe(ExecutionManager.EXECUTION_TOPIC, object : ExecutionListener {
        override fun processStarted(executorId: String) { started = true }
      })
      // Every other data id yields null, so the action sees only the project.
      val context = DataContext { id -> if (CommonDataKeys.PROJECT.`is`(id)) session.project else null }
      // withClientId makes the action, and what it starts, count as this client's.
      ClientId.withClientId(session.clientId) { BackendDebugAction().actionPerformed(AnActionEvent.createFromDataContext("startCommand", Presentation(), context)) }
      connection.disconnect()
      if (started) model.sessions[commandId] = CodeWithMeDebuggerSessionModel()
      RdTask.fromResult(StartCommandResult(started))
    }
  }
}
