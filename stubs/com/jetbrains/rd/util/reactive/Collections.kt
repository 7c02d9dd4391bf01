// Stand-in for the protocol framework: written from the callers in this project.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Keeps telling [handler] until it returns true or the lifetime ends. */
fun <T> ISource<T>.adviseUntil(lifetime: Lifetime, handler: (T) -> Boolean) {
  val until = lifetime.createNested()
  advise(until) { if (handler(it)) until.terminate() }
}

/** A list that tells its listeners each element present and each later change. */
interface IViewableList<T> : List<T>, ISource<IViewableList.Event<T>> {
  sealed class Event<T>(val index: Int) {
    class Add<T>(index: Int, val newValue: T) : Event<T>(index)
    class Update<T>(index: Int, val oldValue: T, val newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, val oldValue: T) : Event<T>(index)
  }
}

interface IMutableViewableList<T> : IViewableList<T>, MutableList<T>

open class ViewableList<T>(private val storage: MutableList<T> = ArrayList()) : AbstractMutableList<T>(), IMutableViewableList<T> {
  private val changes = Signal<IViewableList.Event<T>>()

  override val size: Int get() = storage.size
  override fun get(index: Int): T = storage[index]

  override fun add(index: Int, element: T) {
    storage.add(index, element)
    changes.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): T {
    val old = storage.removeAt(index)
    changes.fire(IViewableList.Event.Remove(index, old))
    return old
  }

  override fun set(index: Int, element: T): T {
    val old = storage.set(index, element)
    changes.fire(IViewableList.Event.Update(index, old, element))
    return old
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    changes.advise(lifetime, handler)
    storage.toList().forEachIndexed { i, v -> handler(IViewableList.Event.Add(i, v)) }
  }
}

/** A map that tells its listeners each entry present and each later change. */
interface IViewableMap<K, V> : Map<K, V>, ISource<IViewableMap.Event<K, V>> {
  sealed class Event<K, V>(val key: K) {
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key)
    class Update<K, V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key)
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key)
    val newValueOpt: V? get() = when (this) { is Add -> newValue; is Update -> newValue; is Remove -> null }
  }

  /** Runs [handler] for each entry with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val entries = HashMap<K, LifetimeDefinition>()
    advise(lifetime) { event ->
      entries.remove(event.key)?.terminate()
      val value = event.newValueOpt ?: return@advise
      val entry = lifetime.createNested()
      entries[event.key] = entry
      handler(entry, event.key, value)
    }
  }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = advise(lifetime) { event ->
    when (event) {
      is Event.Add -> handler(AddRemove.Add, event.key, event.newValue)
      is Event.Update -> { handler(AddRemove.Remove, event.key, event.oldValue); handler(AddRemove.Add, event.key, event.newValue) }
      is Event.Remove -> handler(AddRemove.Remove, event.key, event.oldValue)
    }
  }
}

interface IMutableViewableMap<K, V> : IViewableMap<K, V>, MutableMap<K, V> {
  val changing: Boolean
}

open class ViewableMap<K, V>(private val storage: MutableMap<K, V> = LinkedHashMap()) :
  IMutableViewableMap<K, V>, MutableMap<K, V> by storage {
  private val changes = Signal<IViewableMap.Event<K, V>>()
  override var changing: Boolean = false
    protected set

  private fun <R> changing(event: IViewableMap.Event<K, V>?, result: R): R {
    if (event != null) {
      changing = true
      try { changes.fire(event) } finally { changing = false }
    }
    return result
  }

  override fun put(key: K, value: V): V? {
    val old = storage.put(key, value)
    return changing(if (old == null) IViewableMap.Event.Add(key, value) else if (old != value) IViewableMap.Event.Update(key, old, value) else null, old)
  }

  override fun remove(key: K): V? {
    val old = storage.remove(key)
    return changing(old?.let { IViewableMap.Event.Remove(key, it) }, old)
  }

  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }

  override fun clear() = storage.keys.toList().forEach { remove(it) }

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (!lifetime.isAlive) return
    changes.advise(lifetime, handler)
    storage.toList().forEach { (k, v) -> handler(IViewableMap.Event.Add(k, v)) }
  }
}

/** A set that tells its listeners each element present and each later change. */
interface IViewableSet<T> : Set<T>, ISource<IViewableSet.Event<T>> {
  class Event<T>(val kind: AddRemove, val value: T)
}

interface IMutableViewableSet<T> : IViewableSet<T>, MutableSet<T>

open class ViewableSet<T>(private val storage: MutableSet<T> = LinkedHashSet()) : AbstractMutableSet<T>(), IMutableViewableSet<T> {
  private val changes = Signal<IViewableSet.Event<T>>()

  override val size: Int get() = storage.size

  override fun add(element: T): Boolean =
    storage.add(element).also { if (it) changes.fire(IViewableSet.Event(AddRemove.Add, element)) }

  override fun remove(element: T): Boolean =
    storage.remove(element).also { if (it) changes.fire(IViewableSet.Event(AddRemove.Remove, element)) }

  override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
    private val inner = storage.toList().iterator()
    private var last: T? = null
    override fun hasNext() = inner.hasNext()
    override fun next() = inner.next().also { last = it }
    override fun remove() { last?.let { remove(it) } }
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableSet.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    changes.advise(lifetime, handler)
    storage.toList().forEach { handler(IViewableSet.Event(AddRemove.Add, it)) }
  }
}
