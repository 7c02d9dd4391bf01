package com.jetbrains.thinclient.lux.service

import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import java.awt.Component
import java.awt.Graphics2D
import javax.swing.JComponent

/** The debug overlay that tells the backend's controls and the Lux panels apart in a window. */
class LuxHighlighterService {
  /** Paints the overlay of [root]'s visible components onto [g]. */
  fun paintAreas(root: Component, g: Graphics2D) {
    val painter = AreaPainter(root, g)
    // Pre-order, so parents come before children; the filter tests each component alone and does
    // not skip the children of a hidden one.
    for (component in UIUtil.uiTraverser(root).preOrderDfsTraversal().filter { it.isVisible }) {
      // The chain starts at the component itself and then walks its parents.
      if (component is JComponent) painter.handleComponent(component, JBIterable.generate<Component>(component) { it.parent })
    }
    // Painted once, after every component has been handled.
    painter.paint()
  }

  companion object {
    /** The switch of the debug overlay. */
    const val OVERLAY_KEY = "lux.highlighter.enabled"
    /**
     * Registry switch for the cell renderer styles of backend controls.
     */
    const val TAKE_BE_STYLES_OF_CELL_RENDERER_IN_ACCOUNT = "lux.highlighter.cell.renderers"
    /**
     * Registry keys for the colour and opacity of the two overlays.
     */
    const val BE_CONTROL_OVERLAY_COLOR_KEY = "lux.highlighter.be.color"
    const val BE_CONTROL_OVERLAY_OPACITY_KEY = "lux.highlighter.be.opacity"
    const val LUX_CONTROL_OVERLAY_COLOR_KEY = "lux.highlighter.lux.color"
    const val LUX_CONTROL_OVERLAY_OPACITY_KEY = "lux.highlighter.lux.opacity"
    /** Client property that marks a component as showing a backend control. */
    const val BE_CONTROL_KEY = "lux.be.control"
  }
}
