// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.Color;

/** A bar over an editor or tool window with a text and a close action. */
public class EditorNotificationPanel extends JPanel {
  private final JLabel label = new JLabel();
  private Runnable closeAction;

  public EditorNotificationPanel(Color background) {
    setBackground(background);
    add(label);
  }

  public String getText() { return label.getText(); }

  public void setText(String text) { label.setText(text); }

  /**
   * Only stored here: nothing runs it, unlike the platform's panel, whose close link does.
   */
  public void setCloseAction(Runnable action) { closeAction = action; }
}
