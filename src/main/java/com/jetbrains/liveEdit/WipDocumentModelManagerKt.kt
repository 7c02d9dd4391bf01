/*
 * Helpers for building CompletableFuture values: one adapts a platform Promise so its success or
 * error settles the future, and one returns a future that has already failed.
 */
package com.jetbrains.liveEdit

import org.jetbrains.concurrency.Promise
import java.util.concurrent.CompletableFuture

fun <T> Promise<T>.toCompletableFuture(): CompletableFuture<T> {
  val result = CompletableFuture<T>()
  // Both handlers are registered, so the future settles once the promise is resolved or rejected.
  onSuccess { result.complete(it) }
  onError { result.completeExceptionally(it) }
  return result
}

fun <T> completedExceptionallyFuture(message: String): CompletableFuture<T> {
  val result = CompletableFuture<T>()
  result.completeExceptionally(Throwable(message))
  return result
}
