package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Color
import javax.swing.UIManager

/** The colours of grid cells by selection and focus. */
object BeGridUI {
  fun getBackground(selected: Boolean, focused: Boolean): Color = when {
    // The colour after each ?: is used only when the look and feel has no such key.
    selected && focused -> UIManager.getColor("Table.selectionBackground") ?: Color(0x2675BF)
    selected -> UIManager.getColor("Table.selectionInactiveBackground") ?: Color(0xD5D5D5)
    else -> UIManager.getColor("Table.background") ?: Color.WHITE
  }

  /**
   * A selected, focused cell always takes the selection foreground; any other cell takes the table
   * foreground.
   */
  fun getForeground(selected: Boolean, focused: Boolean): Color? =
    getForegroundOverride(selected, focused) ?: UIManager.getColor("Table.foreground") ?: Color.BLACK

  /** The foreground a selected, focused cell must use whatever its own colours; null otherwise. */
  fun getForegroundOverride(selected: Boolean, focused: Boolean): Color? =
    if (selected && focused) UIManager.getColor("Table.selectionForeground") ?: Color.WHITE else null
}
