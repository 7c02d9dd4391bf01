/*
 * Lays out one horizontal grid row as three columns: the previous control or a label, a middle
 * column sized to fill, and an arrow button bound to the lifetime.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime

internal class BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1(private val previousElement: BeControl?, private val lifetime: Lifetime) : (HorizontalGridBuilder) -> Unit
{
    override fun invoke(horizontalGrid: HorizontalGridBuilder)
    {
        horizontalGrid.column { PreviousElementOrLabel(previousElement)() }
        // Fill sizing gives this column the width left over between the two outer columns.
        horizontalGrid.column(BeSizingType.Fill) { BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1x2() }
        horizontalGrid.column { LastElementArrowButton(lifetime)() }
    }
}
