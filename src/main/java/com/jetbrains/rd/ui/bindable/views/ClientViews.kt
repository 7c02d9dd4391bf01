@file:JvmName("ClientViews")
package com.jetbrains.rd.ui.bindable.views

import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTable
import javax.swing.table.AbstractTableModel

/** The client's views of the toolbar widgets and of tree grids; null for other controls. */
fun BeControl.getWidgetView(lifetime: Lifetime): JComponent? = when (this) {
  is BeToolbarComboWidget -> BackendToolbarComboWidgetBinder.bind(this, lifetime)
  is BeToolbarComboButton -> BackendToolbarComboButtonBinder.bind(this, lifetime)
  is BeToolbarSplitButton -> BackendToolbarSplitButtonBinder.bind(this, lifetime)
  is BeTreeGrid -> getGridView(lifetime)
  else -> null
}

/** A table of the grid's lines whose cells the renderer cache draws. */
private fun BeTreeGrid.getGridView(lifetime: Lifetime): JTable {
  val cache = RdRendererCache()
  val lines = fakeRoot.children
  val model = object : AbstractTableModel() {
    override fun getRowCount() = lines.size
    override fun getColumnCount() = lines.maxOfOrNull { it.cells.size } ?: 0
    override fun getValueAt(row: Int, column: Int): BeControl? = lines[row].cells.getOrNull(column)
  }
  lines.advise(lifetime) { model.fireTableStructureChanged() }
  return JTable(model).apply {
    setDefaultRenderer(Any::class.java) { _, value, selected, focus, _, _ ->
      (value as? BeControl)?.let { cache.getComponent(it, null, RdCellSettings(isSelected = selected, hasFocus = focus)) } ?: JLabel()
    }
  }
}
