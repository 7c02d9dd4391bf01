/*
 * Wraps the component's single-entry panel in one row of a vertical grid, which serves as the
 * dynamic content area.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

internal class DynamicContentGrid(
  private val component: ImplementationViewComponent,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : Function1<VerticalGridBuilder, Unit> {
  override fun invoke(verticalGrid: VerticalGridBuilder) {
    // Each call builds a fresh DynamicContentRow, so the panel is converted again every time the
    // grid is built.
    verticalGrid.row { DynamicContentRow(component, trackOptions, lifetime).invoke() }
  }
}
