// Stand-in for the host platform: written from the callers in this project.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/** A promise that is resolved or rejected once. */
open class AsyncPromise<T> {
  private val future = CompletableFuture<T?>()

  fun setResult(value: T?) { future.complete(value) }

  fun setError(error: String): Boolean = future.completeExceptionally(RuntimeException(error))

  fun setError(error: Throwable): Boolean = future.completeExceptionally(error)

  val isDone: Boolean get() = future.isDone

  fun isSucceeded(): Boolean = future.isDone && !future.isCompletedExceptionally

  fun blockingGet(timeout: Int, unit: TimeUnit = TimeUnit.MILLISECONDS): T? =
    try { future.get(timeout.toLong(), unit) } catch (e: ExecutionException) { throw e.cause ?: e }
}
