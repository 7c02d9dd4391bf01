// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public class CommonCodeStyleSettings {
  public boolean KEEP_LINE_BREAKS = true;

  public static class IndentOptions implements Cloneable {
    public int INDENT_SIZE = 4;
    public int CONTINUATION_INDENT_SIZE = 8;
    public int TAB_SIZE = 4;
    public boolean USE_TAB_CHARACTER = false;
    public boolean SMART_TABS = false;

    @Override
    public IndentOptions clone() {
      try { return (IndentOptions)super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }
  }
}
