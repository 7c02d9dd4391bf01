/*
 * Returns a vertical grid that starts with the single-entry row and hands
 * FileChooserVisibilityHandler to the property tracker for the file chooser combo box, so the
 * handler can swap in the file chooser column later.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

internal class ImplementationViewComponentConverterConvertClosure1x1(
  private val component: ImplementationViewComponent,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function0<BeControl> {
  override fun invoke(): BeControl {
    val verticalGrid = verticalGrid { DynamicContentGrid(component, trackOptions, lifetime).invoke(this) }

    val fileChooserComboBox = component.getFileChooserComboBox()
    // !! throws NullPointerException if the component has no combo box. The handler gets the same
    // grid that is returned, so its setElement changes the returned control.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(fileChooserComboBox!!, "", trackOptions, lifetime,
      FileChooserVisibilityHandler(fileChooserComboBox, verticalGrid, trackOptions, lifetime)
    )

    return verticalGrid
  }
}
