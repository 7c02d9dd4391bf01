/*
 * Registers EJS with the platform's code style system. The display name comes from the bundle, and
 * each settings container gets its own EjsCustomCodeStyleSettings holding the EJS flags. The
 * settings page is an EjsCodeStyleConfigurable built from the edited and original settings.
 */
package com.jetbrains.lang.ejs.formatter.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.jetbrains.lang.ejs.EjsBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
  @Override
  public String getConfigurableDisplayName() {
    return EjsBundle.message("ejs.name");
  }

  @Override
  public @Nullable CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
    return new EjsCustomCodeStyleSettings(settings);
  }

  @Override
  public @NotNull Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) {
    return new EjsCodeStyleConfigurable(settings, originalSettings);
  }
}
