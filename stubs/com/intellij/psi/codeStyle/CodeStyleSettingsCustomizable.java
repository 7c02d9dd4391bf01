// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

public interface CodeStyleSettingsCustomizable {
  String SPACES_OTHER = "Other";

  void showCustomOption(Class<? extends CustomCodeStyleSettings> settingsClass, String fieldName, String title, String groupName, Object... options);
}
