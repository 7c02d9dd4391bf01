/*
 * Registers a promise under the command id, starts the command on the backend under a nested
 * lifetime, and settles the promise from the call's result. The fault path, the cancel path and
 * the host's sessionStarted all settle through executeSetExecutionResult. That method removes the
 * id's entry only while it still maps to this promise, so only one of those paths runs its
 * handler.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import com.jetbrains.rd.framework.RdTaskResult
import org.jetbrains.concurrency.AsyncPromise

/** Starts a run or debug command on the backend and settles its promise once, by command id. */
object ThinClientDebugRunner {
  fun execute(debuggerHost: ThinClientDebuggerHost, commandId: Int, isLuxDebugger: Boolean): AsyncPromise<RunContentDescriptor> {
    val executeResult = AsyncPromise<RunContentDescriptor>()
    // The promise is registered before the command starts, so that a session the host receives for
    // this id can find it.
    debuggerHost.pendingExecutions[commandId] = executeResult
    // The nested lifetime ends when the host's lifetime ends.
    val viewLifetime = debuggerHost.lifetime.createNested()
    val onStart = ExecuteStartResultHandler(viewLifetime, isLuxDebugger, executeResult, debuggerHost, commandId)
    debuggerHost.model.startCommand.start(viewLifetime, commandId).result.advise(viewLifetime) { result ->
      when (result) {
        is RdTaskResult.Success -> onStart(result.value)
        is RdTaskResult.Fault -> executeSetExecutionResult(isLuxDebugger, executeResult, debuggerHost, commandId, ExecuteErrorHandler(result.error))
        is RdTaskResult.Cancelled -> executeSetExecutionResult(isLuxDebugger, executeResult, debuggerHost, commandId, ExecuteSetNullResult)
        // A null result means no result yet, so nothing happens.
        null -> {}
      }
    }
    return executeResult
  }

  @JvmStatic
  fun executeSetExecutionResult(isLuxDebugger: Boolean, executeResult: AsyncPromise<RunContentDescriptor>, debuggerHost: ThinClientDebuggerHost,
                                commandId: Int, handler: (AsyncPromise<RunContentDescriptor>) -> Unit) {
    // Two-argument remove is atomic. For example, if a fault and sessionStarted both arrive for id
    // 7, only the caller whose remove returns true runs its handler.
    if (debuggerHost.pendingExecutions.remove(commandId, executeResult)) handler(executeResult)
  }
}
