// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import java.awt.Color
import javax.swing.JLabel
import javax.swing.JPanel

/** A bar over an editor or tool window with a text and a close button. */
open class EditorNotificationPanel(background: Color?) : JPanel() {
  private val label = JLabel()
  var closeAction: Runnable? = null
    private set

  init {
    this.background = background
    add(label)
  }

  var text: String
    get() = label.text
    set(value) { label.text = value }

  fun setCloseAction(action: Runnable) { closeAction = action }
}
