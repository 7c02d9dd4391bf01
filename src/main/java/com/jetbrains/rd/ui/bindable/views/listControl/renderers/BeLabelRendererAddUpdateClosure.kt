package com.jetbrains.rd.ui.bindable.views.listControl.renderers

/** Asks for the cell to be drawn again when the label text changes. */
internal class BeLabelRendererAddUpdateClosure(private val update: () -> Unit) : (String) -> Unit {
  /**
   * The new text is not used; only a redraw is asked for.
   */
  override fun invoke(value: String) = update()
}
