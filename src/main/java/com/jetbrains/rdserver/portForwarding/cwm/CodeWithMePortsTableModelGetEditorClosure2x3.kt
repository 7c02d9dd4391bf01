/*
 * Cell editor for the port column that keeps editing open while checkPort rejects the typed text.
 */
package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.ui.components.fields.ExtendableTextField

import javax.swing.DefaultCellEditor

class CodeWithMePortsTableModelGetEditorClosure2x3(
  private val cellEditor: ExtendableTextField,
  private val tableModel: CodeWithMePortsTableModel,
  private val port: UiForwardedPort
) : DefaultCellEditor(cellEditor) {

  override fun stopCellEditing(): Boolean {
    // Untrimmed text such as ' 8080' parses to null here, so it goes through checkPort, which
    // trims it.
    val cellValueInt = cellEditor.text?.toIntOrNull()
    if (cellValueInt != null && port.port.toIntOrNull() == cellValueInt)
      return super.stopCellEditing() // Unchanged port needs no validation

    // Returning false keeps the editor active, with checkPort's error left as its tooltip.
    return if (tableModel.checkPort(port, cellEditor.text, cellEditor) == null) {
      super.stopCellEditing()
    } else
      false
  }
}
