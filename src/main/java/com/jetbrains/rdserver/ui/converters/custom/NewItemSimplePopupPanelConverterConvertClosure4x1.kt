/*
 * Runs the wrapped popup panel's apply action whenever it is called with BeData.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.jetbrains.ide.model.uiautomation.BeData

internal class NewItemSimplePopupPanelConverterConvertClosure4x1(private val component: NewItemSimplePopupPanel) : (BeData) -> Unit {
  override fun invoke(it: BeData) {
    // The incoming BeData is unused, so consume is given null.
    component.applyAction.consume(null)
  }
}
