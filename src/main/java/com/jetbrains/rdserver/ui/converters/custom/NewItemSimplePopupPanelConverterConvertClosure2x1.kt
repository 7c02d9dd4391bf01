package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

// Moves the selection one line up, wrapping around to the last line.
internal class NewItemSimplePopupPanelConverterConvertClosure2x1(private val lines: List<BeTreeGridLine>) : (BeData) -> Unit {
  override fun invoke(it: BeData) {
    val idx = lines.indexOfFirst { it.isSelected.value }
    if (idx < 0) return
    lines[idx].isSelected.value = false
    val newIdx = (if (idx == 0) lines.size else idx) - 1
    lines[newIdx].isSelected.value = true
  }
}
