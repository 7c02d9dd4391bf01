package com.jetbrains.rdserver.ui.converters.custom

import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

// Moves the selection one line up, wrapping around to the last line.
internal class NewItemSimplePopupPanelConverterConvertClosure2x1(private val descendantsOfType: List<BeTreeGridLine>) : (BeData) -> Unit {
  override fun invoke(it: BeData) {
    val idx = descendantsOfType.indexOfFirst { it.isSelected.value }
    if (idx < 0) return
    descendantsOfType[idx].isSelected.value = false
    val newIdx = (if (idx == 0) descendantsOfType.size else idx) - 1
    descendantsOfType[newIdx].isSelected.value = true
  }
}
