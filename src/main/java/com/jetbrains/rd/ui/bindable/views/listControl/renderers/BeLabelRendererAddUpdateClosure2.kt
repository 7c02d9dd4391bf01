package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.ControlVisibility

/** Asks for the cell to be drawn again when the label visibility changes. */
internal class BeLabelRendererAddUpdateClosure2(private val update: () -> Unit) : (ControlVisibility) -> Unit {
  /**
   * The new visibility is not used; only a redraw is asked for.
   */
  override fun invoke(value: ControlVisibility) = update()
}
