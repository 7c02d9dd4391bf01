package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import portForwarding.remoteDev.ui.ForwardedPortUiData
import com.intellij.ui.components.fields.ExtendableTextField
import com.intellij.util.ui.ColumnInfo
import com.intellij.util.ui.ListTableModel
import javax.swing.JComponent
import javax.swing.table.TableCellEditor

val LOG = Logger.getInstance(CodeWithMePortsTableModel::class.java)

/** The ports forwarded between the host and its guests, as an editable table: port and forwarding type. */
class CodeWithMePortsTableModel : ListTableModel<UiForwardedPort>(PortColumn(), CodeWithMePortsTableModelClosure3("Type")) {
  /** The row controls shown to guests, by row. */
  val lines = ConcurrentHashMap<UiForwardedPort, BeControl>()

  /** A row for [port] forwarded while [lifetime] lives, shown with its port and URL. */
  fun addForwarded(lifetime: Lifetime, port: ForwardedPort) {
    val data = ForwardedPortUiData(lifetime, port.port.toString(), isForwarded = true)
    val row = UiForwardedPort(data.portProperty.value, UiForwardedPort.Type.Local)
    lifetime.bracketIfAlive({ addRow(row); lines[row] = data.asLineInTable() }, { lines.remove(row); indexOf(row).takeIf { it >= 0 }?.let(::removeRow) })
  }

  /** Why [text] cannot be the port of [port]'s row (not a port number, or another row's), or null when it can. */
  fun checkPort(port: UiForwardedPort, text: String?, field: JComponent): String? {
    val number = text?.trim()?.toIntOrNull()
    val error = when {
      number == null || number !in 1..65535 -> "Port must be a number from 1 to 65535"
      items.any { it !== port && it.port.toIntOrNull() == number } -> "Port $number is already forwarded"
      else -> null
    }
    field.toolTipText = error
    if (error != null) LOG.info("rejected port '$text': $error")
    return error
  }

  private class PortColumn : ColumnInfo<UiForwardedPort, String>("Port") {
    lateinit var model: CodeWithMePortsTableModel

    override fun valueOf(item: UiForwardedPort): String = item.port

    override fun isCellEditable(item: UiForwardedPort): Boolean = true

    override fun setValue(item: UiForwardedPort, value: String) { item.port = value.trim() }

    override fun getEditor(item: UiForwardedPort): TableCellEditor {
      val cellEditor = ExtendableTextField()
      cellEditor.addFocusListener(CodeWithMePortsTableModelGetEditorClosure2x2(model, item, cellEditor))
      return CodeWithMePortsTableModelGetEditorClosure2x3(cellEditor, model, item)
    }
  }

  init {
    (columnInfos[0] as PortColumn).model = this
  }
}
