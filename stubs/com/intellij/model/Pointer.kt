// Stand-in for the host platform: written from the callers in this project.
package com.intellij.model

/** Finds its target again later, if it is still there. */
fun interface Pointer<T> {
  fun dereference(): T?
}
