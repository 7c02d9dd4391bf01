/*
 * Fills a horizontal grid with one Fill-sized column whose content comes from
 * ImplementationViewComponentConverterConvertClosure1x1x1x1x1, built from the file chooser combo
 * box.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.intellij.openapi.ui.ComboBox
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

internal class FileChooserColumnBuilder(
  private val fileChooserComboBox: ComboBox<ImplementationViewComponent.FileDescriptor>,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function1<HorizontalGridBuilder, Unit> {
  /**
   * Runs with the horizontalGrid receiver and adds exactly one column per call.
   */
  override fun invoke(horizontalGrid: HorizontalGridBuilder): Unit {
    horizontalGrid.column(BeSizingType.Fill) {
      ImplementationViewComponentConverterConvertClosure1x1x1x1x1(fileChooserComboBox, trackOptions, lifetime).invoke()
    }
  }
}
