// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public class CommonCodeStyleSettings {
  public boolean KEEP_LINE_BREAKS = true;
}
