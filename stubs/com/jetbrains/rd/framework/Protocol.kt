// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.reflect.KClass

/** The wire between the two ends of a session and the models on it. */
interface IProtocol {
  val name: String
  val lifetime: Lifetime
  val scheduler: IScheduler
  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

/**
 * One protocol seen by both ends in this process: each model is made once, on first use, and
 * the backend and the client hold the same instance, so what one side sets the other sees.
 */
class Protocol(override val name: String, override val lifetime: Lifetime) : IProtocol {
  private val root = RdBindableBase()
  /**
   * Runs queued work at once on the caller's thread; a real rd Protocol uses the scheduler it is
   * given.
   */
  override val scheduler: IScheduler = object : IScheduler {
    override fun queue(action: () -> Unit) = action()
  }

  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T =
    root.getOrCreateExtension(clazz) { create().also { (it as? RdBindableBase)?.bind(lifetime, this, clazz.java.simpleName) } }

  override fun toString() = "Protocol($name)"
}

/** A scheduler that runs queued work on one background thread while [lifetime] lives. */
fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdown() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) { if (lifetime.isAlive) executor.execute(action) }
    override val isActive: Boolean get() = lifetime.isAlive
  }
}

/** How a call ended. */
sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()

  fun unwrap(): T = when (this) {
    is Success -> value
    is Cancelled -> throw CancellationException("call cancelled")
    is Fault -> throw error
  }
}
