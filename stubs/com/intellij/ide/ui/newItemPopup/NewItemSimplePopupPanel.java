// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.event.InputEvent;

/** The new-item popup: a name field, a list of kinds, and the action run on Enter. */
public class NewItemSimplePopupPanel extends JPanel {
  protected final JTextField myTextField = new JTextField();
  protected final JList<Object> myTemplatesList = new JList<>();
  protected Consumer<? super InputEvent> myApplyAction;

  public NewItemSimplePopupPanel() {
    add(myTextField);
    add(myTemplatesList);
  }

  public JTextField getTextField() { return myTextField; }

  public JList<Object> getTemplatesList() { return myTemplatesList; }

  public Consumer<? super InputEvent> getApplyAction() { return myApplyAction; }
}
