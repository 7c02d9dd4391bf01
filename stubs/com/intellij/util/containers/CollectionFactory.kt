// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.containers

object CollectionFactory {
  @JvmStatic fun <T> createSmallMemoryFootprintSet(): MutableSet<T> = HashSet()
  @JvmStatic fun <K, V> createSmallMemoryFootprintMap(): MutableMap<K, V> = HashMap()
}
