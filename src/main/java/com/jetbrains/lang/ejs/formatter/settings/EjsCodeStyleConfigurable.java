/*
 * Builds the EJS code style settings page. The configurable hands the edited settings, the clone
 * and the bundle's display name to the platform base class. When the platform asks for a panel, it
 * wraps the current settings in a tabbed language panel for EjsLanguage.
 */
package com.jetbrains.lang.ejs.formatter.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.lang.ejs.EjsBundle;
import com.jetbrains.lang.ejs.EjsLanguage;

import org.jetbrains.annotations.Nullable;

public class EjsCodeStyleConfigurable extends CodeStyleAbstractConfigurable {
  public EjsCodeStyleConfigurable(CodeStyleSettings settings, CodeStyleSettings cloneSettings) {
    super(settings, cloneSettings, EjsBundle.message("ejs.name"));
  }

  @Override
  protected CodeStyleAbstractPanel createPanel(CodeStyleSettings settings) {
    return new EjsCodeStyleMainPanel(getCurrentSettings(), settings);
  }

  @Override
  public @Nullable String getHelpTopic() {
    return "reference.settings.code.style.ejs";
  }

  private static class EjsCodeStyleMainPanel extends TabbedLanguageCodeStylePanel {
    protected EjsCodeStyleMainPanel(CodeStyleSettings currentSettings, CodeStyleSettings settings) {
      super(EjsLanguage.INSTANCE, currentSettings, settings);
    }


    @Override
    protected void initTabs(CodeStyleSettings settings) {
      // Only the spaces tab is built, so every EJS option has to be registered under the spacing
      // settings type to appear anywhere.
      addSpacesTab(settings);
    }
  }
}
