// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.jsonProtocol

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A protocol event kind, by its method name. */
class EventType<T, R>(val methodName: String) {
  override fun toString() = methodName
}

/** Handlers of protocol events by type; the stand-in page calls [handleEvent] for the events it sends. */
class EventMap<R> {
  private val handlers = ConcurrentHashMap<EventType<*, R>, MutableList<(Any?) -> Unit>>()

  @Suppress("UNCHECKED_CAST")
  fun <T> add(type: EventType<T, R>, handler: (T) -> Unit) {
    handlers.computeIfAbsent(type) { CopyOnWriteArrayList() }.add(handler as (Any?) -> Unit)
  }

  fun <T> addMulti(vararg types: EventType<out T, R>,
                   createHandler: ((EventType<out T, R>) -> (T) -> Unit)? = null,
                   eventHandler: ((T) -> Unit)? = null) {
    for (type in types) {
      @Suppress("UNCHECKED_CAST")
      add(type as EventType<T, R>, createHandler?.invoke(type) ?: eventHandler!!)
    }
  }

  fun <T> handleEvent(type: EventType<T, R>, event: T) {
    handlers[type]?.forEach { it(event) }
  }
}
