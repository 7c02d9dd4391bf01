// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.ui.ComboBox;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The definition preview: a single-entry panel or a file chooser above a viewing panel. */
public class ImplementationViewComponent extends JPanel {
  public static class FileDescriptor {
    public final String name;

    public FileDescriptor(String name) { this.name = name; }

    @Override public String toString() { return name; }
  }

  private final JPanel singleEntryPanel = new JPanel();
  private final JPanel viewingPanel = new JPanel();
  private final ComboBox<FileDescriptor> fileChooserComboBox = new ComboBox<>();

  public ImplementationViewComponent() {
    add(singleEntryPanel);
    add(viewingPanel);
  }

  public JComponent getSingleEntryPanel() { return singleEntryPanel; }

  public JComponent getViewingPanel() { return viewingPanel; }

  public ComboBox<FileDescriptor> getFileChooserComboBox() { return fileChooserComboBox; }
}
