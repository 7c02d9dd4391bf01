// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.table.AbstractTableModel;
import java.util.ArrayList;
import java.util.List;

public class ListTableModel<Item> extends AbstractTableModel {
  private final ColumnInfo<Item, ?>[] columns;
  private final List<Item> items = new ArrayList<>();

  @SafeVarargs
  public ListTableModel(ColumnInfo<Item, ?>... columns) { this.columns = columns; }

  /**
   * The live list: changes through it fire no table events. The platform returns an unmodifiable
   * view.
   */
  public List<Item> getItems() { return items; }

  public void addRow(Item item) { items.add(item); fireTableRowsInserted(items.size() - 1, items.size() - 1); }

  public void removeRow(int index) { items.remove(index); fireTableRowsDeleted(index, index); }

  public int indexOf(Item item) { return items.indexOf(item); }

  @Override public int getRowCount() { return items.size(); }

  @Override public int getColumnCount() { return columns.length; }

  @Override public String getColumnName(int column) { return columns[column].getName(); }

  @Override public Object getValueAt(int row, int column) { return columns[column].valueOf(items.get(row)); }

  public ColumnInfo<Item, ?>[] getColumnInfos() { return columns; }

  @Override public boolean isCellEditable(int row, int column) { return columns[column].isCellEditable(items.get(row)); }

  @SuppressWarnings("unchecked")
  @Override public void setValueAt(Object value, int row, int column) {
    ((ColumnInfo<Item, Object>)columns[column]).setValue(items.get(row), value);
    fireTableCellUpdated(row, column);
  }
}
