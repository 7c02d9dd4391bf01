/*
 * Runs a popup line's action when invoked, with the route chosen by the step's type. Any step
 * other than an ActionPopupStep gets a fresh UI interaction marker. That marker and a nested
 * closure carrying the same provider, line, lifetime, popup and data go to the session's
 * feel-lucky helper. An ActionPopupStep calls the provider's doAction directly.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.ui.popup.PopupStep
import com.intellij.ui.popup.ActionPopupStep
import com.intellij.ui.popup.WizardPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker

internal class BeWizardPopupContentProviderCreateListPopupStepModelClosure1x1(private val provider: BeWizardPopupContentProvider, private val step: PopupStep<*>, private val popupLine: BeListPopupLine,
                                              private val lifetime: Lifetime, private val currentPopup: WizardPopup, private val data: Any?) : (Unit) -> Unit
{
    override fun invoke(p1: Unit)
    {
        val feelLuck = BackendFeelLuckyUiHelper.getInstance(provider.session)
        // Action steps run without a UI interaction marker
        val marker = if (step is ActionPopupStep) null else BeControlsFeelLuckyUiMarker()
        if (marker != null)
            feelLuck.tryExecuteWithUiInteractionMarker(marker, BeWizardPopupContentProviderCreateListPopupStepModelClosure1x1x1(provider, popupLine, lifetime, currentPopup, data))
        else
            provider.doAction(popupLine, lifetime, currentPopup, false, true, data)
    }
}
