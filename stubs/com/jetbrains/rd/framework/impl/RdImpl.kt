// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.base.RdReactiveBase
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.*
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** A property on the protocol. */
open class RdProperty<T>(initial: T, private val property: Property<T> = Property(initial)) : RdReactiveBase(), IProperty<T> by property {
  override fun set(value: T) = localChange { property.set(value) }
}

/** A property on the protocol that starts without a value. */
open class RdOptionalProperty<T : Any>(private val property: OptProperty<T> = OptProperty()) : RdReactiveBase(), IOptProperty<T> by property {
  val value: T get() = property.value
  override fun set(value: T) = localChange { property.set(value) }
}

/** A signal on the protocol. */
open class RdSignal<T>(private val signal: Signal<T> = Signal()) : RdReactiveBase(), ISignal<T> by signal {
  override fun fire(value: T) = localChange { signal.fire(value) }
}

open class RdMap<K, V>(private val map: ViewableMap<K, V> = ViewableMap()) : RdReactiveBase(), IMutableViewableMap<K, V> by map
open class RdList<T>(private val list: ViewableList<T> = ViewableList()) : RdReactiveBase(), IMutableViewableList<T> by list
open class RdSet<T>(private val set: ViewableSet<T> = ViewableSet()) : RdReactiveBase(), IMutableViewableSet<T> by set

/** The pending result of a call. */
interface IRdTask<T> {
  val result: IPropertyView<RdTaskResult<T>?>
}

open class RdTask<T> : IRdTask<T> {
  override val result = Property<RdTaskResult<T>?>(null)

  fun set(value: T) = result.set(RdTaskResult.Success(value))
  fun setCancelled() = result.set(RdTaskResult.Cancelled())
  fun set(error: Throwable) = result.set(RdTaskResult.Fault(error))

  suspend fun await(): T = suspendCancellableCoroutine { continuation ->
    val done = Lifetime.Eternal.createNested()
    result.advise(done) { r ->
      when (r) {
        null -> {}
        is RdTaskResult.Success -> { done.terminate(); continuation.resume(r.value) }
        is RdTaskResult.Cancelled -> { done.terminate(); continuation.cancel() }
        is RdTaskResult.Fault -> { done.terminate(); continuation.resumeWithException(r.error) }
      }
    }
    continuation.invokeOnCancellation { done.terminate() }
  }

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
    fun <T> faulted(error: Throwable): RdTask<T> = RdTask<T>().also { it.set(error) }
  }
}

/** A call on the protocol: one side sets the handler, the other starts it. */
open class RdCall<TReq, TRes> : RdReactiveBase() {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
  private var handlerScheduler: IScheduler? = null

  /**
   * The cancellationScheduler argument is ignored in this stub, unlike rd, where it schedules the
   * cancellation of the handler's work.
   */
  fun set(cancellationScheduler: IScheduler? = null, handlerScheduler: IScheduler? = null, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
    this.handlerScheduler = handlerScheduler
  }

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) = set(null, null, handler)

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val task = RdTask<TRes>()
    val h = handler ?: return task.also { it.setCancelled() }
    val run = {
      try {
        h(lifetime, request).result.advise(lifetime) { r -> if (r != null) task.result.set(r) }
      }
      catch (e: Throwable) {
        task.set(e)
      }
    }
    handlerScheduler?.queue(run) ?: run()
    return task
  }

  fun start(request: TReq): RdTask<TRes> = start(Lifetime.Eternal, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()
  suspend fun startSuspending(request: TReq): TRes = start(request).await()

  /**
   * Unlike rd, which blocks until the answer arrives or a timeout passes, this stub throws at once
   * when the handler has not answered yet.
   */
  fun sync(request: TReq): TRes =
    start(request).result.value?.unwrap() ?: throw IllegalStateException("call $location has no answer yet")
}

/** Starts the call and runs [onSuccess] with its value once it succeeds. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  start(request).result.advise(Lifetime.Eternal) { if (it is RdTaskResult.Success) onSuccess(it.value) }
}
