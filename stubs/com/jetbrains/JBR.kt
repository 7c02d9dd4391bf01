// Stand-in for the runtime's graphics classes: written from the callers in this project.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

/** The runtime's font metrics: the stand-in measures with the JDK's own. */
interface FontMetricsAccessor {
  fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics
  fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float
}

object JBR {
  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics =
      java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font)
    override fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float = metrics.charWidth(codePoint).toFloat()
  }
}
