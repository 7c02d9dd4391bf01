/*
 * Converts the component's viewing panel into a control bound to the given track options and
 * lifetime, adding no margin or grid, unlike the single-entry row.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

internal class ImplementationViewComponentConverterConvertClosure1x2(
  private val component: ImplementationViewComponent,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function0<BeControl> {
  override fun invoke(): BeControl {
    return component.getViewingPanel().toBeModel(trackOptions, lifetime)
  }
}
