// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import java.awt.*;

public class JBColor extends Color {
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA, Color.MAGENTA);

  /**
   * Dark colour ignored here, unlike the platform.
   */
  public JBColor(Color regular, Color dark) { super(regular.getRGB(), true); }
}
