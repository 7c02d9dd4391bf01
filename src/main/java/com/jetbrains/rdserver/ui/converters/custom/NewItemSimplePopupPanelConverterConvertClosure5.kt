/*
 * Lays out a vertical grid of two rows, the first built from the text box behavior control and the
 * second from the list behavior control.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

internal class NewItemSimplePopupPanelConverterConvertClosure5(private val textBoxBehaviorWrapper: BeBehaviorControl, private val listBehaviorWrapper: BeBehaviorControl) :
  (VerticalGridBuilder) -> Unit {
  override fun invoke(verticalGrid: VerticalGridBuilder) {
    // Call order fixes row order, so the text box row comes before the list row.
    verticalGrid.row { NewItemSimplePopupPanelConverterConvertClosure5x1(textBoxBehaviorWrapper).invoke() }
    verticalGrid.row { NewItemSimplePopupPanelConverterConvertClosure5x2(listBehaviorWrapper).invoke() }
  }
}
