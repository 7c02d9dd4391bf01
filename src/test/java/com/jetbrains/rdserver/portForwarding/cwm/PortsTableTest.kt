/*
 * Exercises the ports table model and the cell editor of its port column. The editor accepts text
 * only when it is a port number that no other row already uses. Losing focus while the text is
 * rejected removes the edited row.
 */
package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.ui.components.fields.ExtendableTextField
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.event.FocusEvent
import javax.swing.DefaultCellEditor

class PortsTableTest {
  @Test
  fun `a port edit is taken only when it is a free port number, and a bad row goes when the editor loses focus`() {
    val model = CodeWithMePortsTableModel()
    val web = UiForwardedPort("8080", UiForwardedPort.Type.Local)
    model.addRow(web)
    model.addRow(UiForwardedPort("3000", UiForwardedPort.Type.Remote))
    assertEquals(listOf("8080", "Local", "3000", "Remote"), listOf(model.getValueAt(0, 0), model.getValueAt(0, 1), model.getValueAt(1, 0), model.getValueAt(1, 1)))

    val editor = model.columnInfos[0].getEditor(web) as DefaultCellEditor
    val field = editor.component as ExtendableTextField
    // "8080" is the edited row's own port, so it is accepted. "3000" belongs to the other row,
    // "70000" is above 65535 and "http" is not a number, so all three are rejected.
    for ((text, taken) in listOf("8080" to true, "3000" to false, "70000" to false, "http" to false, "9090" to true)) {
      field.text = text
      assertEquals(taken, editor.stopCellEditing(), text)
    }

    field.text = "3000"
    // Focus loss is simulated by calling each listener directly. The 8080 row holds the rejected
    // "3000", so that row goes and only the other remains.
    field.focusListeners.forEach { it.focusLost(FocusEvent(field, FocusEvent.FOCUS_LOST)) }
    assertEquals(listOf("3000"), model.items.map { it.port })
  }
}
