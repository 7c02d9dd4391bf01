/*
 * Converts captured AWT insets into a BeMargin through a BeMarginsBuilder, descaling each side
 * when the insets are JBInsets and passing other Insets through as they are.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.util.ui.JBInsets
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import java.awt.Insets
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 given to Lambda matches the single builder parameter of invoke.
 */
internal class ComponentConverterUtilWithMarginClosure(private val insets: Insets) :
  Lambda<BeMargin>(1), (BeMarginsBuilder) -> BeMargin {

  override fun invoke(builder: BeMarginsBuilder): BeMargin {
    // JBInsets are already scaled for the local screen, so they are descaled before sending
    if (insets is JBInsets) {
      // Sides go in left, top, right, bottom order, the same order as the unscaled branch.
      return builder.margin(
        BeUtil.descale(insets.left),
        BeUtil.descale(insets.top),
        BeUtil.descale(insets.right),
        BeUtil.descale(insets.bottom)
      )
    }
    // Plain Insets are taken as unscaled values and sent without conversion.
    return builder.margin(insets.left, insets.top, insets.right, insets.bottom)
  }
}
