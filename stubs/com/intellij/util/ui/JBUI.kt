// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import java.awt.Color
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

/** Scaled sizes, borders and theme colours of the UI. */
object JBUI {
  @JvmStatic fun scale(value: Int): Int = value

  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = EmptyBorder(top, left, bottom, right)
  }

  object CurrentTheme {
    object Label {
      @JvmStatic fun disabledForeground(selected: Boolean): Color = if (selected) Color.LIGHT_GRAY else Color.GRAY
    }
  }

  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)
}
