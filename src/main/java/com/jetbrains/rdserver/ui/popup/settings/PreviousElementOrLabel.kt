/*
 * Supplies the row's first control: the given previous element when present, or else a new label
 * made from decodedText.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label

internal class PreviousElementOrLabel(private val previousElement: BeControl?) : () -> BeControl
{
    private companion object
    {
        const val decodedText: String = ""
    }

    override fun invoke() = previousElement ?: label(decodedText)
}
