// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.components.fields;

import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.List;

public class ExtendableTextField extends JTextField {
  private List<String> extensions = new ArrayList<>();

  public ExtendableTextField() {}

  public List<String> getExtensions() { return extensions; }

  public void setExtensions(List<String> extensions) {
    List<String> old = this.extensions;
    this.extensions = new ArrayList<>(extensions);
    firePropertyChange("extensions", old, this.extensions);
  }
}
