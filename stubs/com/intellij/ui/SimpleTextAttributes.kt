// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import java.awt.Color
import java.awt.Font

/** The style and colour of a text fragment. */
class SimpleTextAttributes(val style: Int, val fgColor: Color?) {
  companion object {
    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(Font.PLAIN, null)
    @JvmField val REGULAR_BOLD_ATTRIBUTES = SimpleTextAttributes(Font.BOLD, null)
  }
}
