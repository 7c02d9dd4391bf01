package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.ui.popup.list.ListPopupImpl
import javax.swing.ListCellRenderer

/** The list popup made without a project, with the wizard's line renderer. */
internal class WizardPopupProviderGetAbstractPopupListPopupClosure2(
  project: Project?,
  step: ListPopupStep<*>,
  private val renderer: (ListPopup) -> ListCellRenderer<*>
) : ListPopupImpl(project, step) {
  /**
   * The renderer gets this popup, so it can read the popup's list step to get each line's text.
   */
  override fun getListElementRenderer(): ListCellRenderer<*> = renderer(this)
}
