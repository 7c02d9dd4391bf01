package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime

/** Shows a popup model of the other side as a local popup, for the kinds of content it knows. */
interface PopupProvider {
  fun isApplicable(model: BeAbstractPopup): Boolean
  /**
   * createPopup calls this only after isApplicable returned true for the same model.
   */
  fun getAbstractPopup(lifetime: Lifetime, project: Project?, model: BeAbstractPopup): JBPopup

  companion object {
    /**
     * createPopup asks providers in extension-list order, so the first applicable one wins over
     * any later one.
     */
    val EP_NAME = ExtensionPointName<PopupProvider>("com.jetbrains.remoteDev.popupProvider")

    /** The popup of the first provider that takes the model; null when none does. */
    fun createPopup(lifetime: Lifetime, project: Project?, model: BeAbstractPopup): JBPopup? =
      EP_NAME.extensionList.firstOrNull { it.isApplicable(model) }?.getAbstractPopup(lifetime, project, model)
  }
}
