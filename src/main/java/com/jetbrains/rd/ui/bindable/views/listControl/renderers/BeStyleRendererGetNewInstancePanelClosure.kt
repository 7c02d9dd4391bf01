/*
 * Draws a panel and all its children translucently, by painting through a copy of the graphics
 * with a source-over alpha composite.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import java.awt.AlphaComposite
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.LayoutManager
import javax.swing.JPanel

/** A panel drawn with the given opacity, its children included. */
internal class BeStyleRendererGetNewInstancePanelClosure(private val opacity: Float, layout: LayoutManager) : JPanel(layout) {
  /**
   * Not opaque, so Swing paints what lies behind the panel.
   */
  init { isOpaque = false }

  override fun paint(g: Graphics) {
    // Works on a copy of the graphics, so the composite does not reach the caller's later drawing.
    val g2 = g.create() as Graphics2D
    try {
      g2.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity)
      super.paint(g2)
    }
    finally {
      g2.dispose()
    }
  }
}
