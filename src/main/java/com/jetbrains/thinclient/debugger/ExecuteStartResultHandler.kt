/*
 * Reacts to the outcome of a start command: on failure it settles the pending execution result
 * with null through ThinClientDebugRunner, then ends the view lifetime. A successful result
 * changes nothing here.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import com.jetbrains.codeWithMe.model.StartCommandResult
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.jetbrains.concurrency.AsyncPromise

class ExecuteStartResultHandler(private val viewLifetime : LifetimeDefinition,
                                private val isLuxDebugger : Boolean,
                                private val executeResult : AsyncPromise<RunContentDescriptor>,
                                private val debuggerHost : ThinClientDebuggerHost,
                                private val commandId : Int)
  : (StartCommandResult) -> Unit {
  override fun invoke(result : StartCommandResult) {
    if (!result.success) {
      ThinClientDebugRunner.executeSetExecutionResult(isLuxDebugger, executeResult, debuggerHost, commandId,
                                                      ExecuteSetNullResult)
      // Terminated only after the promise is settled, so whatever is bound to the view lifetime is
      // torn down once the result is set.
      viewLifetime.terminate()
    }
  }
}
