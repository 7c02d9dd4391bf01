/*
 * Fails a run-content promise with the error text of the throwable captured at construction.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.execution.ui.RunContentDescriptor
import com.jetbrains.rd.util.reactive.RdFault
import org.jetbrains.concurrency.AsyncPromise

class ExecuteErrorHandler(private val throwable : Throwable) : (AsyncPromise<RunContentDescriptor>) -> Unit {
  override fun invoke(promise : AsyncPromise<RunContentDescriptor>) {
    val fault = throwable as? RdFault
    // An RdFault's reason message is preferred, then the throwable's own message, then an empty
    // string, so setError never gets null.
    val msg : String = fault?.reasonMessage ?: throwable.message ?: ""

    promise.setError(msg)
  }
}
