// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
  public CaptionPanel() {}
}
