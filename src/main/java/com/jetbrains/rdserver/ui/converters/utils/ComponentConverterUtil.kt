package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import java.awt.Insets

/**
 * Each call wraps the insets in a new margin closure and returns the same control.
 */
object ComponentConverterUtil {
  /** Gives the control the component's insets as its margin. */
  fun <T : BeControl> withMargin(control: T, insets: Insets): T = control.withMargin(ComponentConverterUtilWithMarginClosure(insets))
}
