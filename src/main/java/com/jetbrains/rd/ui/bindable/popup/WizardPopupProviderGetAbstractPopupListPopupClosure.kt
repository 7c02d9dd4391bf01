package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.ui.popup.ListPopup
import java.util.function.Function
import javax.swing.ListCellRenderer

/** The renderer factory the popup factory asks for its list's renderer. */
internal class WizardPopupProviderGetAbstractPopupListPopupClosure(private val renderer: (ListPopup) -> ListCellRenderer<*>) :
  Function<ListPopup, ListCellRenderer<*>> {
  /**
   * Builds the renderer again on every call for the given popup; nothing is kept here.
   */
  override fun apply(popup: ListPopup): ListCellRenderer<*> = renderer(popup)
}
