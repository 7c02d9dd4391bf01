package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap

/** The backend windows shown on clients, by Lux id. */
class LuxHostService {
  private val adapters = ConcurrentHashMap<Long, LuxComponentAdapter>()

  fun register(adapter: LuxComponentAdapter) {
    adapters[adapter.id] = adapter
    adapter.lifetime.onTermination { adapters.remove(adapter.id, adapter) }
  }

  fun getAdapter(id: Long): LuxComponentAdapter? = adapters[id]

  /** The bound modal dialog shown on a client, if any. */
  fun getCurrentModalWindow(): LuxWindow? =
    adapters.values.firstOrNull { it.isBound && (it.window as? java.awt.Dialog)?.isModal == true }?.let { LuxWindow(it.id) }

  class LuxWindow(val luxId: Long)

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
