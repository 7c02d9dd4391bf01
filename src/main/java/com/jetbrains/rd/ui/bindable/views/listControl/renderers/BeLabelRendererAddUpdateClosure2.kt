package com.jetbrains.rd.ui.bindable.views.listControl.renderers

/** Asks for the cell to be drawn again when the label visibility changes. */
internal class BeLabelRendererAddUpdateClosure2(private val update: () -> Unit) : (com.jetbrains.ide.model.uiautomation.ControlVisibility) -> Unit {
  override fun invoke(value: com.jetbrains.ide.model.uiautomation.ControlVisibility) = update()
}
