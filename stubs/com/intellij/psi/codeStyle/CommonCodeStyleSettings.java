// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public class CommonCodeStyleSettings {
  public boolean KEEP_LINE_BREAKS = true;

  public static class IndentOptions {
    public int INDENT_SIZE = 4;
    public int TAB_SIZE = 4;
    public boolean USE_TAB_CHARACTER;
  }
}
