package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.Window
import java.util.concurrent.atomic.AtomicInteger

/** A backend window drawn on a client (Lux): [isBound] marks it shown there (nothing here sets it); the draw operations sent since the last flush (nothing here draws). */
class LuxComponentAdapter(val id: Long, val window: Window, parentLifetime: Lifetime) {
  private val definition = LifetimeDefinition(parentLifetime)
  private val drawOperations = AtomicInteger()

  val lifetime: Lifetime get() = definition
  val disposable: Disposable = Disposer.newDisposable().also { d -> definition.onTermination { Disposer.dispose(d) } }

  @Volatile
  var isBound: Boolean = false

  fun drawOperationsCollected(): Int = drawOperations.get()

  /** The client drew what was sent. */
  fun flushed() = drawOperations.set(0)

  fun dispose() = definition.terminate()
}
