/*
 * Drops a port row when its text editor loses focus while holding text that checkPort rejects, and
 * checkPort also sets the editor's tooltip to the error.
 */
package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.ui.components.fields.ExtendableTextField

import java.awt.event.FocusEvent
import java.awt.event.FocusListener

class CodeWithMePortsTableModelGetEditorClosure2x2(
  private val tableModel: CodeWithMePortsTableModel,
  private val port: UiForwardedPort,
  private val cellEditor: ExtendableTextField
) : FocusListener {

  override fun focusGained(e: FocusEvent?) {}

  override fun focusLost(e: FocusEvent?) {
    // Compares stored ports as parsed numbers, before the edit is committed, so two non-numeric
    // ports both give null and match.
    val remove =
      tableModel.items.firstOrNull { it.port.toIntOrNull() == port.port.toIntOrNull() }
    // An entry that fails validation is dropped when the editor loses focus
    if (tableModel.checkPort(port, cellEditor.text, cellEditor) != null && remove != null)
      tableModel.removeRow(tableModel.indexOf(remove))
  }
}
