package com.jetbrains.rd.ui.bindable.views.listControl.renderers

/** Asks for the cell to be drawn again when the spinner value changes. */
internal class BeSpinnerRendererAddUpdateClosure(private val update: () -> Unit) : (Int?) -> Unit {
  /**
   * A null value asks for a redraw too.
   */
  override fun invoke(value: Int?) = update()
}
