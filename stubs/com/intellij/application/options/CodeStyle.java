// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public final class CodeStyle {
  private static final Key<CodeStyleSettings> KEY = Key.create("CodeStyleSettings");

  private CodeStyle() {}

  public static CodeStyleSettings getSettings(Project project) {
    CodeStyleSettings settings = project.getUserData(KEY);
    if (settings == null) project.putUserData(KEY, settings = new CodeStyleSettings());
    return settings;
  }

  public static CodeStyleSettings getSettings(PsiFile file) { return getSettings(file.getProject()); }
}
