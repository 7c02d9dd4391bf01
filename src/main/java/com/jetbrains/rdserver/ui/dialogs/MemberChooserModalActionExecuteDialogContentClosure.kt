/*
 * Lays out dialog content as a two-row vertical grid, with the center pane in the first row and
 * the error text in the row below it.
 */
package com.jetbrains.rdserver.ui.dialogs

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

// Wrapper class for dialog content builder
internal class MemberChooserModalActionExecuteDialogContentClosure(
  private val centerPane: BeControl,
  private val beErrorText: BeControl
) : (VerticalGridBuilder) -> Unit {
  override fun invoke(verticalGrid: VerticalGridBuilder) {
    // Only this row is given Fill sizing; the error row below uses the builder's default sizing.
    verticalGrid.row(BeSizingType.Fill, content = MemberChooserModalActionExecuteDialogContentClosure1x1(centerPane))
    verticalGrid.row(content = MemberChooserModalActionExecuteDialogContentClosure1x2(beErrorText))
  }
}
