// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.scale;

public class JBUIScale {
  public static int scale(int value) { return value; }
}
