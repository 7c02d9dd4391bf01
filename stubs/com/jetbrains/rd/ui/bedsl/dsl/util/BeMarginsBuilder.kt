// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeMarginType

/** Makes a control's margins. */
class BeMarginsBuilder {
  fun margin(all: Int): BeMargin = BeMargin(all, all, all, all)
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
  fun margin(left: BeMarginType = BeMarginType.None, top: BeMarginType = BeMarginType.None,
             right: BeMarginType = BeMarginType.None, bottom: BeMarginType = BeMarginType.None): BeMargin =
    BeMargin(left.pixels, top.pixels, right.pixels, bottom.pixels)

  private val BeMarginType.pixels: Int get() = if (this == BeMarginType.DefaultIntercellSpacing) 5 else 0
}

object BeControlSizes {
  val DefaultSize: BeControlSize = BeControlSize()
}
