/*
 * Builds the row's trailing button with the menu-arrow icon, bound to the given lifetime, and
 * gives it a separate closure class as its action.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.icons.AllIcons
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime

internal class LastElementArrowButton(private val lifetime: Lifetime) : () -> BeControl
{
    override fun invoke() = button(AllIcons.Icons.Ide.MenuArrow.toModel(), lifetime, "") { BeWizardPopupContentProviderCreateListPopupStepModelLastElementClosure1x1x3x1() }
}
