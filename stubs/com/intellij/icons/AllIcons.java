// Stand-in for the host platform: written from the callers in this project.
package com.intellij.icons;

import javax.swing.*;
import java.awt.*;

public final class AllIcons {
  private AllIcons() {}

  /** An empty 16x16 icon standing in for each named one. */
  public static Icon load(String name) {
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
      @Override public int getIconWidth() { return 16; }
      @Override public int getIconHeight() { return 16; }
      @Override public String toString() { return name; }
    };
  }

  public static final class Actions {
    public static final Icon EnableNewUiSelected = load("Actions.EnableNewUiSelected");
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = load("Toolwindows.ToolWindowProject");
  }
}
