// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers

/** A map that drops its eldest entry beyond [limit] entries. */
class FixedHashMap<K, V>(private val limit: Int) : LinkedHashMap<K, V>() {
  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > limit
}
