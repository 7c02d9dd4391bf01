// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class CodeStyle {
  private static final CodeStyleSettings SETTINGS = new CodeStyleSettings();

  public static CodeStyleSettings getSettings(PsiFile file) { return SETTINGS; }
}
