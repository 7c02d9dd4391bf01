// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.components.panels

import java.awt.LayoutManager
import javax.swing.JPanel

/** A panel that paints its background. */
open class OpaquePanel(layout: LayoutManager) : JPanel(layout) {
  init { isOpaque = true }
}
