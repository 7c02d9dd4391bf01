// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;

public class TextFieldWithBrowseButton extends JPanel {
  private final JTextField textField = new JTextField();
  private final JButton button = new JButton("...");

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(button, BorderLayout.EAST);
  }

  public JTextField getTextField() { return textField; }

  public String getText() { return textField.getText(); }

  public void setText(String text) { textField.setText(text); }

  public void addActionListener(ActionListener listener) { button.addActionListener(listener); }
}
