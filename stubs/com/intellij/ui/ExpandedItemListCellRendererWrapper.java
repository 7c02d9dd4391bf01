// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public class ExpandedItemListCellRendererWrapper<T> implements ListCellRenderer<T> {
  private final ListCellRenderer<T> wrappee;

  public ExpandedItemListCellRendererWrapper(ListCellRenderer<T> wrappee) { this.wrappee = wrappee; }

  public ListCellRenderer<T> getWrappee() { return wrappee; }

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean focus) {
    // Only delegates; the platform class also wraps rows shown expanded.
    return wrappee.getListCellRendererComponent(list, value, index, selected, focus);
  }
}
