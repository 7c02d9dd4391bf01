// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import java.awt.Insets;

/** Insets scaled for the screen (scale 1 here). */
public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) { super(top, left, bottom, right); }
}
