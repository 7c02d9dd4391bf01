// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import java.util.EventListener
import java.util.EventObject
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

interface HintListener : EventListener {
  fun hintHidden(event: EventObject)
}

/** A hint over an editor: visible until hidden; its listeners hear the hiding. */
open class LightweightHint(val component: JComponent) {
  private val listeners = CopyOnWriteArrayList<HintListener>()

  var isVisible: Boolean = false
    private set

  /**
   * Only sets the flag; unlike the platform, nothing is shown on screen.
   */
  fun show() { isVisible = true }

  fun addHintListener(listener: HintListener) { listeners += listener }

  fun removeHintListener(listener: HintListener) { listeners -= listener }

  fun hide() = hide(false)

  open fun hide(ok: Boolean) {
    if (!isVisible) return
    isVisible = false
    listeners.forEach { it.hintHidden(EventObject(this)) }
  }
}
