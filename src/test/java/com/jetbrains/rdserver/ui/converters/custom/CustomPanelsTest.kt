/*
 * Checks two custom conversions. The definition preview becomes a two-item grid whose first item
 * wraps a single control with a left margin of 5. The closures behind a popup's Up and Down keys
 * move the one selected line through a list, wrapping around at both ends.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.jetbrains.ide.model.uiautomation.BeData
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.trackOptions
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CustomPanelsTest {
  @Test
  fun `UI-5 the definition preview reaches the guest as its entry panel above its viewing panel`() {
    val model = ImplementationViewComponent().toBeModel(joinGuest("preview-guest").trackOptions(), Lifetime.Eternal.createNested()) as BeGrid
    assertEquals(2, model.items.size)
    val dynamicContent = model.items[0].control as BeGrid
    assertEquals(1, dynamicContent.items.size)
    assertEquals(5, dynamicContent.items.single().control.margin.value?.margin?.left)
  }

  @Test
  fun `the guest's Up and Down move the selected line round the list`() {
    val lines = List(3) { BeTreeGridLine(emptyList()) }
    lines[0].isSelected.set(true)
    // Both closures take the lines list when built; they are called with an empty BeData, and only
    // selection on these lines changes.
    val up = NewItemSimplePopupPanelConverterConvertClosure2x1(lines)
    val down = NewItemSimplePopupPanelConverterConvertClosure3x1(lines)
    up(BeData())
    // Up from the first line wraps to the last: selection moves from index 0 to index 2.
    assertEquals(listOf(false, false, true), lines.map { it.isSelected.value })
    // Down from the last line wraps back to the first, index 0.
    down(BeData())
    assertEquals(listOf(true, false, false), lines.map { it.isSelected.value })
    // Down from the first line steps to index 1 without wrapping.
    down(BeData())
    assertEquals(listOf(false, true, false), lines.map { it.isSelected.value })
  }
}
