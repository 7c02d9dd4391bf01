/*
 * Turns the component's single-entry panel into a control that is bound to the given track options
 * and lifetime, then wraps it with DynamicContentMargins.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

internal class DynamicContentRow(
  private val component: ImplementationViewComponent,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function0<BeControl> {
  override fun invoke(): BeControl {
    // The panel is converted again on each call, so every invocation returns a new control.
    return component.getSingleEntryPanel().toBeModel(trackOptions, lifetime).withMargin(DynamicContentMargins)
  }
}
