/*
 * Completes a run-content promise with a null result; being an object, one shared instance serves
 * every call.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import org.jetbrains.concurrency.AsyncPromise

object ExecuteSetNullResult : (AsyncPromise<RunContentDescriptor>) -> Unit {
  override fun invoke(promise: AsyncPromise<RunContentDescriptor>) {
    promise.setResult(null)
  }
}
