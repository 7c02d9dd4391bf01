// Stand-in for the host platform: written from the callers in this project.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

/** A result that arrives later; handlers run when it does. */
class Promise<T> internal constructor(internal val future: CompletableFuture<T>) {
  fun onSuccess(handler: (T) -> Unit): Promise<T> = apply { future.thenAccept(handler) }
  fun onError(handler: (Throwable) -> Unit): Promise<T> = apply { future.exceptionally { handler(it); null } }
}

object Promises {
  @JvmStatic fun <T> cancelledPromise(): Promise<T> = Promise(CompletableFuture<T>().apply { cancel(false) })
  @JvmStatic fun <T> resolvedPromise(value: T): Promise<T> = Promise(CompletableFuture.completedFuture(value))
}
