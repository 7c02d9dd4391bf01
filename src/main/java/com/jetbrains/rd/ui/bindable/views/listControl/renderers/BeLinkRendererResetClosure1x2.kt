package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTable

/** Leaving the link with the mouse ends the editing of the cell, so the cell paints again. */
internal class BeLinkRendererResetClosure1x2(private val component: JComponent?) : MouseAdapter() {
  /**
   * Only a table component has an editor to stop; for others this does nothing.
   */
  override fun mouseExited(e: MouseEvent) {
    (component as? JTable)?.cellEditor?.stopCellEditing()
  }
}
