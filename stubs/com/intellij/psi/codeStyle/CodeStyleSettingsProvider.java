// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.options.Configurable;

public abstract class CodeStyleSettingsProvider {
  public static final ExtensionPointName<CodeStyleSettingsProvider> EXTENSION_POINT_NAME = ExtensionPointName.create("com.intellij.codeStyleSettingsProvider");

  public String getConfigurableDisplayName() { return null; }

  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) { return null; }

  public Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) { return null; }
}
