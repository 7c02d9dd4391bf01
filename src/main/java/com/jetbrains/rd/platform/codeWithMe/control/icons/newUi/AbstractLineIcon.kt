/*
 * Draws a circular outline around a square icon sized by one scaled width; subclasses give the
 * stroke, and painting uses a copy of the Graphics.
 */
package com.jetbrains.rd.platform.codeWithMe.control.icons.newUi

import com.intellij.ui.scale.JBUIScale
import com.intellij.util.ui.JBUI
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.geom.RoundRectangle2D

abstract class AbstractLineIcon protected constructor(
  override var color: Color?,
  private val unscaledWidth: Int
) : ColoredIcon {

  private val padding = JBUIScale.scale(4f)

  override fun getIconWidth() = JBUI.scale(unscaledWidth)

  override fun getIconHeight() = JBUI.scale(unscaledWidth)

  override fun paintIcon(c: Component, g: Graphics, x: Int, y: Int) {
    // The copy keeps stroke, color and hint changes off the caller's Graphics.
    val g2d = g.create() as Graphics2D
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    // The outline extends past the icon bounds by the padding on every side
    val offsetX = x - padding
    val offsetY = y - padding
    val width = iconWidth + 2 * padding
    val height = iconHeight + 2 * padding

    g2d.stroke = stroke
    g2d.color = color

    // The arc sizes equal the full size, so the square becomes a circle: at scale 1 with
    // unscaledWidth 16, it is 24 wide starting at x-4.
    g2d.draw(
      RoundRectangle2D.Float(
        offsetX,
        offsetY,
        width,
        height,
        width,
        height
      )
    )

    g2d.dispose()
  }

  abstract val stroke: BasicStroke
}
