// Stand-in for the runtime's graphics classes: written from the callers in this project.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext
import java.awt.image.BufferedImage

/** The runtime's font metrics: the stand-in measures with the JDK's own. */
interface FontMetricsAccessor {
  fun getMetrics(font: Font, context: FontRenderContext): FontMetrics
  fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float
}

object JBR {
  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = object : FontMetricsAccessor {
    // Ignores context, which the runtime's accessor measures with.
    override fun getMetrics(font: Font, context: FontRenderContext): FontMetrics =
      BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font)
    override fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float = metrics.charWidth(codePoint).toFloat()
  }
}
