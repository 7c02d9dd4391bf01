// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers

/** A lazy iterable with the host's chaining methods. */
open class JBIterable<E>(private val source: Sequence<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = source.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(source.drop(count))

  fun find(condition: (E) -> Boolean): E? = source.firstOrNull(condition)

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(source.filter(condition))

  fun first(): E? = source.firstOrNull()

  companion object {
    @JvmStatic fun <E> from(iterable: Iterable<E>): JBIterable<E> = JBIterable(iterable.asSequence())
    @JvmStatic fun <E : Any> generate(first: E?, next: (E) -> E?): JBIterable<E> = JBIterable(generateSequence(first, next))
  }
}
