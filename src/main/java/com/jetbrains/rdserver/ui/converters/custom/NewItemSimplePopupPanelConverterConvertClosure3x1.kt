package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

// Moves the selection one line down, wrapping around to the first line.
internal class NewItemSimplePopupPanelConverterConvertClosure3x1(private val lines: List<BeTreeGridLine>) : (BeData) -> Unit {
  override fun invoke(it: BeData) {
    val idx = lines.indexOfFirst { it.isSelected.value }
    if (idx < 0) return
    lines[idx].isSelected.value = false
    val newIdx = if (idx == lines.size - 1) 0 else idx + 1
    lines[newIdx].isSelected.value = true
  }
}
