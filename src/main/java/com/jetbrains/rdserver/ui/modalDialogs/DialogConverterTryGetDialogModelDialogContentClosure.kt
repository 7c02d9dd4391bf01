/*
 * Lays out dialog content as a vertical grid: the center pane fills a row sized with Fill, and the
 * error text sits in a second row below it with default sizing.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

internal class DialogConverterTryGetDialogModelDialogContentClosure(private val centerPane: BeControl, private val beErrorText: BeControl) : (VerticalGridBuilder) -> Unit {
    override fun invoke(content: VerticalGridBuilder) {
        content.row(BeSizingType.Fill) { DialogConverterTryGetDialogModelDialogContentClosure1x1(centerPane).invoke() }
        content.row { DialogConverterTryGetDialogModelDialogContentClosure1x2(beErrorText).invoke() }
    }
}
