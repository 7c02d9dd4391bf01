package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.rd.ide.model.RichTextModel

/** Asks for the cell to be drawn again when the rich text changes. */
internal class BeRichTextRendererAddUpdateClosure(private val update: () -> Unit) : (RichTextModel) -> Unit {
  /**
   * The new rich text is not used; only a redraw is asked for.
   */
  override fun invoke(value: RichTextModel) = update()
}
