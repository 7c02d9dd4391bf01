// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBUI {
  public static class Borders {
    public static Border emptyLeft(int left) { return BorderFactory.createEmptyBorder(0, left, 0, 0); }

    public static Border emptyTop(int top) { return BorderFactory.createEmptyBorder(top, 0, 0, 0); }

    public static Border empty(int top, int left, int bottom, int right) { return BorderFactory.createEmptyBorder(top, left, bottom, right); }
  }
}
