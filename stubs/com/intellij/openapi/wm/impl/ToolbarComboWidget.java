// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl;

import javax.swing.JComponent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public abstract class ToolbarComboWidget extends JComponent {
  private final List<ActionListener> pressListeners = new ArrayList<>();

  public List<ActionListener> getPressListeners() { return pressListeners; }

  public abstract void doExpand(MouseEvent e);
}
