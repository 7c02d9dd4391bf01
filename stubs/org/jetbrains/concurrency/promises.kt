// Stand-in for the promise library: written from the callers in this project.
package org.jetbrains.concurrency

import com.intellij.openapi.util.ActionCallback
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import java.util.function.Function

interface Promise<out T> {
  enum class State { PENDING, SUCCEEDED, REJECTED }

  val state: State
  val isSucceeded: Boolean get() = state == State.SUCCEEDED

  fun onSuccess(handler: Consumer<in T>): Promise<T>
  fun onError(handler: Consumer<in Throwable>): Promise<T>
  fun onProcessed(handler: Consumer<in T?>): Promise<T>
  fun processed(child: AsyncPromise<*>): Promise<T>
  fun <SUB> then(done: Function<in T, out SUB>): Promise<SUB>
  fun <SUB> thenAsync(done: Function<in T, Promise<SUB>>): Promise<SUB>
  fun blockingGet(timeout: Int): T?
}

/** A promise settled once, by setResult or setError; handlers run on the settling thread. */
open class AsyncPromise<T> : Promise<T> {
  private val latch = CountDownLatch(1)
  private val handlers = mutableListOf<() -> Unit>()
  @Volatile final override var state: Promise.State = Promise.State.PENDING
    private set
  private var result: T? = null
  private var error: Throwable? = null

  val isDone: Boolean get() = state != Promise.State.PENDING

  fun setResult(value: T?) = settle(Promise.State.SUCCEEDED, value, null)

  fun setError(error: Throwable): Boolean = settle(Promise.State.REJECTED, null, error)

  fun setError(message: String): Boolean = setError(RuntimeException(message))

  private fun settle(newState: Promise.State, value: T?, e: Throwable?): Boolean {
    val toRun: List<() -> Unit>
    synchronized(this) {
      if (state != Promise.State.PENDING) return false
      result = value
      error = e
      state = newState
      toRun = handlers.toList()
      handlers.clear()
    }
    latch.countDown()
    toRun.forEach { it() }
    return true
  }

  private fun whenSettled(handler: () -> Unit) {
    synchronized(this) {
      if (state == Promise.State.PENDING) {
        handlers.add(handler)
        return
      }
    }
    handler()
  }

  @Suppress("UNCHECKED_CAST")
  override fun onSuccess(handler: Consumer<in T>): Promise<T> {
    whenSettled { if (state == Promise.State.SUCCEEDED) handler.accept(result as T) }
    return this
  }

  override fun onError(handler: Consumer<in Throwable>): Promise<T> {
    whenSettled { if (state == Promise.State.REJECTED) handler.accept(error!!) }
    return this
  }

  override fun onProcessed(handler: Consumer<in T?>): Promise<T> {
    whenSettled { handler.accept(result) }
    return this
  }

  @Suppress("UNCHECKED_CAST")
  override fun processed(child: AsyncPromise<*>): Promise<T> {
    val target = child as AsyncPromise<T>
    whenSettled { if (state == Promise.State.SUCCEEDED) target.setResult(result) else target.setError(error!!) }
    return this
  }

  @Suppress("UNCHECKED_CAST")
  override fun <SUB> then(done: Function<in T, out SUB>): Promise<SUB> {
    val next = AsyncPromise<SUB>()
    whenSettled {
      if (state == Promise.State.SUCCEEDED) {
        try { next.setResult(done.apply(result as T)) } catch (e: Throwable) { next.setError(e) }
      }
      else next.setError(error!!)
    }
    return next
  }

  @Suppress("UNCHECKED_CAST")
  override fun <SUB> thenAsync(done: Function<in T, Promise<SUB>>): Promise<SUB> {
    val next = AsyncPromise<SUB>()
    whenSettled {
      if (state == Promise.State.SUCCEEDED) {
        try { done.apply(result as T).processed(next) } catch (e: Throwable) { next.setError(e) }
      }
      else next.setError(error!!)
    }
    return next
  }

  /**
   * In this stub, a timeout that runs out while the promise is still pending returns null. The
   * library's AsyncPromise instead lets a TimeoutException out.
   */
  override fun blockingGet(timeout: Int): T? {
    latch.await(timeout.toLong(), TimeUnit.MILLISECONDS)
    if (state == Promise.State.REJECTED) throw error as? RuntimeException ?: RuntimeException(error)
    return result
  }
}

/** Loads a value once; get() returns the same promise until the value is reset. */
abstract class AsyncValueLoader<T> {
  @Volatile private var promise: Promise<T>? = null

  fun get(): Promise<T> {
    synchronized(this) {
      promise?.let { return it }
      val result = AsyncPromise<T>()
      val loaded = load(result)
      promise = loaded
      return loaded
    }
  }

  protected abstract fun load(promise: AsyncPromise<T>): Promise<T>
}

object Promises {
  @JvmStatic fun <T> resolvedPromise(value: T?): Promise<T> = AsyncPromise<T>().also { it.setResult(value) }

  @JvmStatic fun <T> rejectedPromise(): Promise<T> = AsyncPromise<T>().also { it.setError("rejected") }

  @JvmStatic fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().also { it.setError(CancellationException()) }

  @JvmStatic fun <T> rejectedPromise(message: String): Promise<T> = AsyncPromise<T>().also { it.setError(message) }

  @JvmStatic fun toPromise(callback: ActionCallback): Promise<Any?> {
    val promise = AsyncPromise<Any?>()
    callback.doWhenDone { promise.setResult(null) }
    callback.doWhenRejected { promise.setError("rejected") }
    return promise
  }
}
