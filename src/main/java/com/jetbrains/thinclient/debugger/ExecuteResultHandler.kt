/*
 * Completes a run-content promise successfully with the descriptor captured at construction,
 * usable wherever a function of the promise is expected.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import org.jetbrains.concurrency.AsyncPromise

class ExecuteResultHandler(private val runContentDescriptor : RunContentDescriptor)
  : (AsyncPromise<RunContentDescriptor>) -> Unit {
  override fun invoke(promise : AsyncPromise<RunContentDescriptor>) {
    promise.setResult(runContentDescriptor)
  }
}
