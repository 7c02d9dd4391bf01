/*
 * Hands out integer ids for navigatable items and later navigates to an item by its id. The
 * concurrent map and atomic counter let register and navigate run on different threads.
 */
package com.jetbrains.rd.platform.codeWithMe.navigation

import com.intellij.openapi.components.service
import com.intellij.pom.Navigatable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Navigation to the backend's items by the ids it gave them. */
class NavigatableApi {
  private val items = ConcurrentHashMap<Int, Navigatable>()
  private val nextId = AtomicInteger()

  /**
   * Ids start at 1 and grow by one. Items are never removed, so each id stays usable.
   */
  fun register(item: Navigatable): Int = nextId.incrementAndGet().also { items[it] = item }

  suspend fun navigate(id: Int, requestFocus: Boolean) {
    // An unknown id, or an item that cannot navigate now, is silently ignored.
    items[id]?.takeIf { it.canNavigate() }?.navigate(requestFocus)
  }

  companion object {
    @JvmStatic fun getInstance(): NavigatableApi = service()
  }
}
