/*
 * Builds the editor component for one table cell each time it is called: it reads the cell's
 * current value from the model and passes it to the editor the table reports for the same row and
 * column.
 */
package com.jetbrains.rdserver.ui.converters.utils

import java.awt.Component

import javax.swing.JTable
import javax.swing.table.TableModel

// Wrapper class for tracking cell editor component retrieval
internal class TreeGridConverterUtilLoadRowControlsComponentTrackOptionsClosure1x1(
  private val tableModel: TableModel,
  private val row: Int,
  private val column: Int,
  private val component: JTable
) : () -> Component {
  override fun invoke(): Component {
    val value = tableModel.getValueAt(row, column)
    // The false argument requests the editor as if the cell were not selected.
    return component.getCellEditor(row, column).getTableCellEditorComponent(component, value, false, row, column)
  }
}
