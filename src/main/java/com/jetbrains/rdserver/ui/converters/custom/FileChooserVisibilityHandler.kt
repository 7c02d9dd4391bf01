/*
 * When invoked, replaces the given grid's element with a horizontal grid holding the file chooser
 * column, but only if checkMode returns zero or the combo box is visible.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.intellij.openapi.ui.ComboBox
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

internal class FileChooserVisibilityHandler(
  private val fileChooserComboBox: ComboBox<ImplementationViewComponent.FileDescriptor>,
  private val dynamicContent: BeGrid,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function1<Any?, Unit> {
  /**
   * p1 is ignored, so only the mode and the current visibility decide the outcome. If neither
   * condition holds, the grid keeps its existing content.
   */
  override fun invoke(p1: Any?) {
    // The visibility check is skipped when the mode flag is zero
    if (NewItemSimplePopupPanelConverter.checkMode() == 0 || fileChooserComboBox.isVisible) {
      dynamicContent.setElement(horizontalGrid { FileChooserColumnBuilder(fileChooserComboBox, trackOptions, lifetime).invoke(this) })
    }
  }
}
