// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JLabel;

public class ContextHelpLabel extends JLabel {
  private ContextHelpLabel(String description) { setToolTipText(description); }

  public static ContextHelpLabel create(String description) { return new ContextHelpLabel(description); }
}
