// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text) { super(text); }
}
