package com.jetbrains.rd.ui.bindable.views.listControl.renderers

/** Asks for the cell to be drawn again when the rich text changes. */
internal class BeRichTextRendererAddUpdateClosure(private val update: () -> Unit) : (com.jetbrains.rd.ide.model.RichTextModel) -> Unit {
  override fun invoke(value: com.jetbrains.rd.ide.model.RichTextModel) = update()
}
