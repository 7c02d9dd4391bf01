// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public final class CodeStyle {
  private static final Key<CodeStyleSettings> SETTINGS = Key.create("CodeStyle.settings");
  private static final CodeStyleSettings DEFAULT = new CodeStyleSettings();

  private CodeStyle() {}

  public static CodeStyleSettings getSettings(Project project) {
    if (project == null) return DEFAULT;
    CodeStyleSettings settings = project.getUserData(SETTINGS);
    if (settings == null) project.putUserData(SETTINGS, settings = new CodeStyleSettings());
    return settings;
  }

  /**
   * A file always gets its project's settings here, unlike the platform's per-file settings.
   */
  public static CodeStyleSettings getSettings(PsiFile file) { return getSettings(file.getProject()); }
}
