package com.jetbrains.rd.platform.codeWithMe.control.following

import com.intellij.openapi.rd.fill2DRect
import java.awt.Color
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import javax.swing.JComponent

/**
 * One line of the border drawn around a view.
 * Fills its whole area with its background color.
 */
internal class StatePaneControllerCreateBorderLineClosure internal constructor() : JComponent() {
  override fun paint(g: Graphics) {
    super.paint(g)
    (g as Graphics2D).fill2DRect(Rectangle(0, 0, width, height), background)
  }
}
