// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl;

import javax.swing.JComponent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class ToolbarSplitButton extends JComponent {
  public static class Model {
    private final List<ActionListener> actionListeners = new ArrayList<>();
    private final List<ActionListener> expandListeners = new ArrayList<>();

    public List<ActionListener> getActionListeners() { return actionListeners; }

    public List<ActionListener> getExpandListeners() { return expandListeners; }
  }

  private final Model model = new Model();

  public Model getModel() { return model; }
}
