// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Dimension
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

/** Scaled sizes, borders and theme colours of the UI. */
object JBUI {
  /**
   * Unscaled here; the platform multiplies by the user's UI scale.
   */
  @JvmStatic fun scale(value: Int): Int = value

  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = EmptyBorder(top, left, bottom, right)
    @JvmStatic fun emptyLeft(left: Int): Border = EmptyBorder(0, left, 0, 0)
    @JvmStatic fun emptyTop(top: Int): Border = EmptyBorder(top, 0, 0, 0)
  }

  object CurrentTheme {
    object Label {
      @JvmStatic fun disabledForeground(selected: Boolean): Color = if (selected) Color.LIGHT_GRAY else Color.GRAY
    }

    object Validator {
      @JvmStatic fun warningBackgroundColor(): Color = Color(0xF5, 0xE6, 0xBE)
    }
  }

  @JvmStatic fun size(width: Int, height: Int): Dimension = Dimension(width, height)
}
