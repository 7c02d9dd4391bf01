// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class FormBuilder {
  private final JPanel panel = new JPanel(new GridBagLayout());
  private int row;

  public FormBuilder addLabeledComponent(JComponent label, JComponent component) {
    // Rows get no vertical gap here; the platform's FormBuilder spaces them by a default gap.
    panel.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    panel.add(component, new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    return this;
  }

  public FormBuilder addComponent(JComponent component) {
    panel.add(component, new GridBagConstraints(0, row++, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    return this;
  }

  public JPanel getPanel() { return panel; }
}
