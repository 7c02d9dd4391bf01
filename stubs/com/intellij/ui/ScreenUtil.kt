// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ScreenUtil {
  /** Moves and shrinks [bounds] into the screen. */
  @JvmStatic fun fitToScreen(bounds: Rectangle) {
    if (GraphicsEnvironment.isHeadless()) return
    val screen = GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    bounds.width = minOf(bounds.width, screen.width)
    bounds.height = minOf(bounds.height, screen.height)
    bounds.x = bounds.x.coerceIn(screen.x, screen.x + screen.width - bounds.width)
    bounds.y = bounds.y.coerceIn(screen.y, screen.y + screen.height - bounds.height)
  }
}
