package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

// Moves the selection one line down, wrapping around to the first line.
internal class NewItemSimplePopupPanelConverterConvertClosure3x1(private val descendantsOfType: List<BeTreeGridLine>) : (BeData) -> Unit {
  override fun invoke(it: BeData) {
    val idx = descendantsOfType.indexOfFirst { it.isSelected.value }
    if (idx < 0) return
    descendantsOfType[idx].isSelected.value = false
    val newIdx = if (idx == descendantsOfType.size - 1) 0 else idx + 1
    descendantsOfType[newIdx].isSelected.value = true
  }
}
