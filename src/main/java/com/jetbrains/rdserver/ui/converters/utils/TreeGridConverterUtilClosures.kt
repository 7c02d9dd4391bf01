package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JList
import javax.swing.JTable

/** A click on an editable cell starts editing it. */
internal class TreeGridConverterUtilLoadRowControlsComponentTrackOptionsClosure1x2(
  private val component: JTable, private val row: Int, private val column: Int
) : () -> Unit {
  override fun invoke() {
    // The result of editCellAt is ignored, so a click on a cell that cannot be edited does
    // nothing.
    component.editCellAt(row, column)
  }
}

/** A table line the guest selects selects its row. */
internal class TreeGridConverterUtilGetBeTreeGridLineClosure(
  private val line: BeTreeGridLine, private val root: BeTreeGridLine, private val component: JTable
) : (Lifetime) -> Unit {
  override fun invoke(lifetime: Lifetime) {
    // The index is -1 when the line is no longer under root, and then no row is selected.
    val row = root.children.indexOf(line)
    // The row is added to the current selection rather than replacing it, and a row already
    // selected is skipped.
    if (row >= 0 && !component.selectionModel.isSelectedIndex(row)) component.selectionModel.addSelectionInterval(row, row)
  }
}

/** Keeps a list line's element on the line. */
internal class TreeGridConverterUtilLoadRowLambdaInlinedExtendClosure1x1(private val value: Any) : () -> Any {
  override fun invoke(): Any = value
}

/** The guest's selection of a list line selects or unselects its element, unless the change came from the list. */
internal class TreeGridConverterUtilLoadRowClosure1x1(
  private val selectionUpdate: UpdateFlag, private val component: JList<Any>, private val value: Any?
) : (Boolean) -> Unit {
  override fun invoke(selected: Boolean) {
    ignoreOnReentrancy(selectionUpdate) {
      // Finds the first element equal to the value. When none matches, the selection is left
      // unchanged.
      val index = (0 until component.model.size).firstOrNull { component.model.getElementAt(it) == value } ?: return@ignoreOnReentrancy
      // An element already in the wanted state is left alone.
      if (selected == component.isSelectedIndex(index)) return@ignoreOnReentrancy
      // Only this index changes; other selected elements stay selected.
      if (selected) component.addSelectionInterval(index, index) else component.removeSelectionInterval(index, index)
    }
  }
}
