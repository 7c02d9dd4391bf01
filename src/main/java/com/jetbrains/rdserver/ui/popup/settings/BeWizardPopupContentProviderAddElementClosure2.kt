/*
 * Toggles a popup line's expanded flag when invoked, then hands the new value to the provider's
 * doAction along with the lifetime, popup and data captured at construction.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.ui.popup.WizardPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.util.lifetime.Lifetime

internal class BeWizardPopupContentProviderAddElementClosure2(private val line: BeListPopupLine, private val provider: BeWizardPopupContentProvider,
                                      private val lifetime: Lifetime, private val currentPopup: WizardPopup,
                                      private val data: Any?) : (Unit) -> Unit
{
    override fun invoke(p1: Unit)
    {
        // Flipped before the call, so a collapsed line sends true to doAction.
        line.isExpanded.value = !line.isExpanded.value
        provider.doAction(line, lifetime, currentPopup, line.isExpanded.value, false, data)
    }
}
