/*
 * Builds the margin for the single-entry row by passing DefaultIntercellSpacing for each of the
 * three arguments of margin.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeMarginType
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder

internal object DynamicContentMargins : Function1<BeMarginsBuilder, BeMargin> {
  override fun invoke(withMargin: BeMarginsBuilder): BeMargin {
    return withMargin.margin(BeMarginType.DefaultIntercellSpacing, BeMarginType.DefaultIntercellSpacing, BeMarginType.DefaultIntercellSpacing)
  }
}
