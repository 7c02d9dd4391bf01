/*
 * Supplies the circle outline with a dashed, round-capped stroke two scaled pixels wide.
 */
package com.jetbrains.rd.platform.codeWithMe.control.icons.newUi

import com.intellij.ui.scale.JBUIScale
import java.awt.BasicStroke
import java.awt.Color

class FollowedIconNewUi(color: Color?, unscaledWidth: Int) : AbstractLineIcon(color, unscaledWidth) {
  private val borderWidth = JBUIScale.scale(2f)

  /**
   * Dashes and gaps are 4 units each, and the pattern starts 3 units in.
   */
  override val stroke: BasicStroke
    get() = BasicStroke(
      borderWidth,
      BasicStroke.CAP_ROUND,
      BasicStroke.JOIN_ROUND,
      2f,
      floatArrayOf(4f),
      3f
    )
}
