// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.speedSearch

import com.intellij.ui.SimpleColoredComponent
import javax.swing.JComponent

/** Highlights what the speed search of a list or tree matched; there is no speed search here. */
object SpeedSearchUtil {
  @JvmStatic
  fun applySpeedSearchHighlighting(speedSearchEnabledComponent: JComponent, coloredComponent: SimpleColoredComponent, mainTextOnly: Boolean, selected: Boolean) {}
}
