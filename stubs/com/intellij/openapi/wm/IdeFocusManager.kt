// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import java.awt.KeyboardFocusManager
import java.awt.Window

open class IdeFocusManager {
  /**
   * The active window only, null when none has focus; the platform keeps the last focused IDE
   * window.
   */
  open val lastFocusedIdeWindow: Window? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

  companion object {
    private val instance = IdeFocusManager()
    @JvmStatic fun getGlobalInstance(): IdeFocusManager = instance
  }
}
