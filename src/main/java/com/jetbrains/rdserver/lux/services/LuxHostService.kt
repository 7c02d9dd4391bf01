package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import java.awt.Dialog
import java.util.concurrent.ConcurrentHashMap

/** The backend windows shown on clients, by Lux id. */
class LuxHostService {
  private val adapters = ConcurrentHashMap<Long, LuxComponentAdapter>()

  /** Registers a window shown on a client, with the watchdog that recovers its rendering when flushes stop. */
  fun register(adapter: LuxComponentAdapter) {
    // The watchdog is in place before the adapter can be found through getAdapter.
    LuxFlushAwareAlarm(adapter)
    // A second adapter under the same id replaces the first.
    adapters[adapter.id] = adapter
    // Removes only while the id still maps to this adapter, so an ending adapter never drops a
    // newer one that replaced it.
    adapter.lifetime.onTermination { adapters.remove(adapter.id, adapter) }
  }

  /**
   * Null when the id was never registered or its adapter's lifetime has ended.
   */
  fun getAdapter(id: Long): LuxComponentAdapter? = adapters[id]

  /** The bound modal dialog shown on a client, if any. */
  fun getCurrentModalWindow(): LuxWindow? =
    adapters.values.firstOrNull { it.isBound && (it.window as? Dialog)?.isModal == true }?.let { LuxWindow(it.id) }

  class LuxWindow(val luxId: Long)

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
