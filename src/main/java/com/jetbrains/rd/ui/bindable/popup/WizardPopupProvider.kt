/*
 * Builds an IntelliJ list popup for a backend popup model whose content is a wizard step. The step
 * is wrapped in a PopupLineStep bound to the lifetime. The popup comes from JBPopupFactory when a
 * project is given and from WizardPopupProviderGetAbstractPopupListPopupClosure2 when it is null.
 * For ListPopupImpl, the row limit is applied and the list is resynced whenever the lines change.
 */
package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.ui.popup.list.ListPopupImpl
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.WizardPopupContent
import com.jetbrains.rd.util.lifetime.Lifetime

class WizardPopupProvider : PopupProvider {
    override fun isApplicable(model: BeAbstractPopup): Boolean = model.content is WizardPopupContent

    override fun getAbstractPopup(lifetime: Lifetime, project: Project?, model: BeAbstractPopup): JBPopup {
        // The cast holds only when isApplicable returned true for this model; otherwise it throws
        // ClassCastException.
        val popupContent = model.content as WizardPopupContent
        val stepContent = popupContent.step
        val step = PopupLineStep(lifetime, stepContent, model)
        val rendererProvider = WizardPopupProviderGetAbstractPopupRendererProviderClosure

        val popup: ListPopup = (if (project != null) {
            JBPopupFactory.getInstance().createListPopup(
                project,
                step,
                WizardPopupProviderGetAbstractPopupListPopupClosure(rendererProvider)
            )
        } else {
            WizardPopupProviderGetAbstractPopupListPopupClosure2(project, step, rendererProvider)
        })!!

        // Only ListPopupImpl exposes a row limit, so other ListPopup types keep their default
        // height; its list follows the step's lines as the other side changes them.
        if (popup is ListPopupImpl) {
            // The row limit is read once here, so later changes to visibleRowsCount do not reach
            // an open popup.
            popup.setMaxRowCount(stepContent.visibleRowsCount.value)
            stepContent.lines.advise(lifetime) { popup.syncModel() }
        }

        return popup
    }
}
