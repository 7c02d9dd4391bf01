// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.components.fields;

import javax.swing.JTextField;

public class ExtendableTextField extends JTextField {
  public ExtendableTextField() {}
}
