// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diagnostic

import java.util.concurrent.CopyOnWriteArrayList

/** The IDE errors reported so far. */
class MessagePool {
  private val messages = CopyOnWriteArrayList<Throwable>()
  private val listeners = CopyOnWriteArrayList<MessagePoolListener>()

  fun addListener(listener: MessagePoolListener) { listeners += listener }

  fun addIdeFatalMessage(error: Throwable) {
    messages += error
    listeners.forEach { it.newEntryAdded() }
  }

  fun getFatalErrors(): List<Throwable> = messages

  companion object {
    private val instance = MessagePool()
    @JvmStatic fun getInstance(): MessagePool = instance
  }
}

fun interface MessagePoolListener {
  fun newEntryAdded()
}
