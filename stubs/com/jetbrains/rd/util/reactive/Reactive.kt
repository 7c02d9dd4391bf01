// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import java.util.concurrent.CopyOnWriteArrayList

/** Something that tells its listeners, each for as long as its lifetime lives. */
interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

/** Listeners of a source: added for a lifetime, removed when it ends. */
open class Signal<T> : ISignal<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) {
    for (listener in listeners) listener(value)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

interface IMutablePropertyBase<T> {
  fun set(value: T)
}

/** A value that tells its listeners its present value and then each change. */
interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val sequence = SequentialLifetimes(lifetime)
    advise(lifetime) { handler(sequence.next(), it) }
  }
}

interface IProperty<T> : IPropertyView<T>, IMutablePropertyBase<T> {
  override var value: T
}

open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()
  override var value: T = initial
    set(v) {
      if (field == v) return
      field = v
      change.fire(v)
    }

  override fun set(value: T) { this.value = value }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }
}

/** A value that may not be set yet: listeners hear it once it is. */
interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val sequence = SequentialLifetimes(lifetime)
    advise(lifetime) { handler(sequence.next(), it) }
  }
}

interface IOptProperty<T : Any> : IOptPropertyView<T>, IMutablePropertyBase<T>

open class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  override val change = Signal<T>()
  override var valueOrNull: T? = initial
    protected set

  val value: T get() = valueOrNull ?: throw IllegalStateException("property has no value")

  override fun set(value: T) {
    if (valueOrNull == value) return
    valueOrNull = value
    change.fire(value)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { once.terminate(); handler(it) }
}

/** Runs [handler] with a lifetime that lasts while the value is true. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  view(lifetime) { lt, v -> if (v) handler(lt) }

fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  view(lifetime) { lt, v -> if (!v) handler(lt) }

/** A read-only view whose value is [f] of this one's, kept current. */
fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)
    override val change = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(f(it)) }
    }
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(f(it)) }
  }
}

fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IMutablePropertyBase<in T>) = advise(lifetime) { target.set(it) }

enum class AddRemove { Add, Remove }

/** Where queued work runs. */
interface IScheduler {
  fun queue(action: () -> Unit)
  val isActive: Boolean get() = true
}

/** The error of a call that failed on the other side. */
class RdFault(val reasonTypeFqn: String, val reasonMessage: String, val reasonAsText: String, val reason: Throwable? = null) :
  Exception(reasonMessage, reason)
