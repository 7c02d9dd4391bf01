// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
import com.intellij.util.messages.Topic
import java.awt.Color
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)

  companion object {
    /** Every key's changes, on the application's bus. */
    @JvmField val TOPIC = Topic("registry changes", RegistryValueListener::class.java)
  }
}

/** One registry key: its text value (first the system property of its name; absent reads as false, 0 or the default colour) and its listeners. */
class RegistryValue(val key: String) {
  @Volatile private var assigned: String? = null
  private val value: String? get() = assigned ?: System.getProperty(key)
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String = value ?: ""
  fun asBoolean(): Boolean = value.toBoolean()
  fun asInteger(): Int = value?.toIntOrNull() ?: 0
  fun asColor(defaultValue: Color): Color = value?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 3 }
    ?.let { (r, g, b) -> Color(r, g, b) } ?: defaultValue

  fun setValue(newValue: String) {
    assigned = newValue
    Registry.changed(key, newValue)
    listeners.forEach { it.afterValueChanged(this) }
    ApplicationManager.getApplication().messageBus.syncPublisher(RegistryValueListener.TOPIC).afterValueChanged(this)
  }

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }
}
