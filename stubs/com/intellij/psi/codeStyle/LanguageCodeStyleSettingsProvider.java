// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;

public abstract class LanguageCodeStyleSettingsProvider {
  public static final ExtensionPointName<LanguageCodeStyleSettingsProvider> EP_NAME = ExtensionPointName.create("com.intellij.langCodeStyleSettingsProvider");

  public enum SettingsType { SPACING_SETTINGS }

  public abstract Language getLanguage();

  public abstract String getCodeSample(SettingsType settingsType);

  public void customizeSettings(CodeStyleSettingsCustomizable consumer, SettingsType settingsType) {}

  public static LanguageCodeStyleSettingsProvider forLanguage(Language language) {
    for (LanguageCodeStyleSettingsProvider provider : EP_NAME.getExtensionList()) if (provider.getLanguage() == language) return provider;
    return null;
  }
}
