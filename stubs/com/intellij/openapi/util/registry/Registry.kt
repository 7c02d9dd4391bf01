// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.Color
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}

/** One registry key: its text value (absent reads as false, 0 or the default colour) and its listeners. */
class RegistryValue(val key: String) {
  @Volatile private var value: String? = null
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String = value ?: ""
  fun asBoolean(): Boolean = value.toBoolean()
  fun asInteger(): Int = value?.toIntOrNull() ?: 0
  fun asColor(defaultValue: Color): Color = value?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 3 }
    ?.let { (r, g, b) -> Color(r, g, b) } ?: defaultValue

  fun setValue(newValue: String) {
    value = newValue
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic fun get(key: String): RegistryValue = values.computeIfAbsent(key, ::RegistryValue)

  @JvmStatic fun `is`(key: String): Boolean = get(key).asBoolean()

  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = values[key]?.asBoolean() ?: defaultValue

  @JvmStatic fun intValue(key: String): Int = get(key).asInteger()
}
