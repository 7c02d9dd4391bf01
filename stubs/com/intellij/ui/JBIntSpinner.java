// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class JBIntSpinner extends JSpinner {
  public JBIntSpinner(int value, int minValue, int maxValue) { super(new SpinnerNumberModel(value, minValue, maxValue, 1)); }
}
