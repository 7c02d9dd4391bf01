// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.table.TableCellEditor;

public abstract class ColumnInfo<Item, Aspect> {
  private final String name;

  public ColumnInfo(String name) { this.name = name; }

  public String getName() { return name; }

  public abstract Aspect valueOf(Item item);

  public boolean isCellEditable(Item item) { return false; }

  public TableCellEditor getEditor(Item item) { return null; }

  public void setValue(Item item, Aspect value) {}
}
