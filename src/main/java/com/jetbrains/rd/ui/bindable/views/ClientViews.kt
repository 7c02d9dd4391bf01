/*
 * Maps backend controls to client Swing views. The toolbar widgets and actions go to their
 * binders, and a tree grid becomes a table built here. The table reads its lines straight from the
 * model's root children, so the row and column counts follow the live list. The renderer cache
 * supplies both the drawn cell components and the edited ones.
 */
@file:JvmName("ClientViews")
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import java.awt.Graphics
import javax.swing.AbstractCellEditor
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTable
import javax.swing.table.AbstractTableModel
import javax.swing.table.TableCellEditor

/** The client's views of the toolbar widgets, backend actions and tree grids; null for other controls. */
fun BeControl.getWidgetView(lifetime: Lifetime): JComponent? = when (this) {
  is BeToolbarComboWidget -> BackendToolbarComboWidgetBinder.bind(this, lifetime)
  is BeToolbarComboButton -> BackendToolbarComboButtonBinder.bind(this, lifetime)
  is BeToolbarSplitButton -> BackendToolbarSplitButtonBinder.bind(this, lifetime)
  is BeBackendIdeAction -> BackendIdeActionViewControl().bind(this, lifetime)
  is BeTreeGrid -> getGridView(lifetime)
  else -> null
}

/**
 * A table of the grid's lines whose cells the renderer cache draws and edits: each paint reuses the cache's components
 * from the first, and a cell's model change draws the table again.
 */
private fun BeTreeGrid.getGridView(lifetime: Lifetime): JTable {
  val cache = RdRendererCache()
  val lines = fakeRoot.children
  val model = object : AbstractTableModel() {
    override fun getRowCount() = lines.size
    // There are as many columns as the widest line has cells, and zero when the grid has no lines.
    // For example, lines with 2 and 3 cells give 3 columns, and the first line's third column is
    // null, which is drawn as an empty JLabel.
    override fun getColumnCount() = lines.maxOfOrNull { it.cells.size } ?: 0
    override fun getValueAt(row: Int, column: Int): BeControl? = lines[row].cells.getOrNull(column)
    // A cell is editable only when its renderer reports an editor for that model. Null cells and
    // cells of an unknown kind are not editable.
    override fun isCellEditable(row: Int, column: Int) = getValueAt(row, column)?.let(cache::isEditable) ?: false
  }
  val table = object : JTable(model) {
    override fun paintComponent(g: Graphics) {
      // Without this reset, each renderer's counter would reach the end of its list, and every
      // paint would add a new component for every cell.
      cache.resetCounter()
      super.paintComponent(g)
    }
  }
  // Update hooks are added only for the cells of added lines, tied to the whole grid's lifetime.
  // Any list event, removal included, rebuilds the table structure.
  lines.advise(lifetime) { event ->
    if (event is IViewableList.Event.Add) event.newValue.cells.forEach { cache.getByKey(it)?.addUpdate(it, lifetime) { table.repaint() } }
    model.fireTableStructureChanged()
  }
  return table.apply {
    setDefaultRenderer(Any::class.java) { _, value, selected, focus, _, _ ->
      (value as? BeControl)?.let { cache.getComponent(it, null, RdCellSettings(isSelected = selected, hasFocus = focus)) } ?: JLabel()
    }
    setDefaultEditor(Any::class.java, object : AbstractCellEditor(), TableCellEditor {
      override fun getCellEditorValue(): Any? = null
      // Each edit gets a new editor component, because isEditor is set. The table is passed as the
      // owner so the editor's listeners can stop editing.
      override fun getTableCellEditorComponent(table: JTable, value: Any?, selected: Boolean, row: Int, column: Int) =
        cache.getComponent(value as BeControl, table, RdCellSettings(isEditor = true, isSelected = selected))
    })
  }
}
