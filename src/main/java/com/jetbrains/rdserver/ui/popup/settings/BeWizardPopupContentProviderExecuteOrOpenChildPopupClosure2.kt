/*
 * Receives a resolved popup step and asks the provider to open it as a child of the current popup,
 * but does nothing once the captured lifetime has ended.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.ui.popup.PopupStep
import com.intellij.ui.popup.WizardPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

internal class BeWizardPopupContentProviderExecuteOrOpenChildPopupClosure2(private val lifetime: Lifetime, private val provider: BeWizardPopupContentProvider,
                                     private val currentPopup: WizardPopup, private val data: Any?,
                                     private val line: BeListPopupLine) : (PopupStep<Any>?) -> Unit
{
    override fun invoke(it: PopupStep<Any>?)
    {
        // The step can arrive after the lifetime has ended, and then no child popup is opened.
        if (lifetime.isNotAlive)
            return
        provider.openChildPopup(currentPopup, it!!, data, lifetime, line)
    }
}
