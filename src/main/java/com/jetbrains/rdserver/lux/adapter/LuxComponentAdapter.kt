package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.AWTEvent
import java.awt.Toolkit
import java.awt.Window
import java.awt.event.AWTEventListener
import java.util.concurrent.atomic.AtomicInteger

/**
 * A backend window drawn on a client (Lux): [isBound] marks it shown there (nothing here sets it); the draw
 * operations collected from the window's paints, none of which a client here acknowledges with a flush.
 */
class LuxComponentAdapter(val id: Long, val window: Window, parentLifetime: Lifetime) {
  /**
   * Nested in the parent lifetime, so the adapter ends when its parent does, or earlier through
   * dispose().
   */
  private val definition = LifetimeDefinition(parentLifetime)
  private val drawOperations = AtomicInteger()

  val lifetime: Lifetime get() = definition
  /**
   * Disposables registered under this one are disposed when the adapter's lifetime ends.
   */
  val disposable: Disposable = Disposer.newDisposable().also { d -> definition.onTermination { Disposer.dispose(d) } }

  /**
   * Volatile because it is read off the thread that sets it, such as when LuxHostService scans for
   * a modal window.
   */
  @Volatile
  var isBound: Boolean = false

  init {
    // Each paint of the window is drawn again on the client
    val paints = AWTEventListener { if (it.source === window) drawOperations.incrementAndGet() }
    // On a lifetime that has already ended, the listener is never added; otherwise it is removed
    // at termination.
    definition.bracketIfAlive({ Toolkit.getDefaultToolkit().addAWTEventListener(paints, AWTEvent.PAINT_EVENT_MASK) },
                              { Toolkit.getDefaultToolkit().removeAWTEventListener(paints) })
  }

  /**
   * A running total since creation that nothing resets; it is read from any thread.
   */
  fun drawOperationsCollected(): Int = drawOperations.get()

  /**
   * Removes the paint listener, disposes [disposable] and ends everything nested in this lifetime.
   */
  fun dispose() = definition.terminate()
}
