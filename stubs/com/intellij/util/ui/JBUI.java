// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import java.awt.*;

public final class JBUI {
  private JBUI() {}

  public static Dimension size(int width, int height) { return new Dimension(width, height); }

  public static final class Borders {
    private Borders() {}

    public static Border empty() { return new EmptyBorder(0, 0, 0, 0); }

    public static Border empty(int top, int left, int bottom, int right) { return new EmptyBorder(top, left, bottom, right); }
  }
}
