// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  private final CommonCodeStyleSettings.IndentOptions indentOptions = new CommonCodeStyleSettings.IndentOptions();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return indentOptions; }
}
