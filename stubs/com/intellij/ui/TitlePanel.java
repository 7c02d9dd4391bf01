// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class TitlePanel extends CaptionPanel {
  private final JLabel label = new JLabel();

  /**
   * The inactive icon is ignored here.
   */
  public TitlePanel(Icon regular, Icon inactive) { label.setIcon(regular); add(label); }

  public void setText(String text) { label.setText(text); }

  public String getText() { return label.getText(); }
}
