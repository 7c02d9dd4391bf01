/*
 * Tells the platform which EJS options to show for spacing and what text to preview them on.
 * customizeSettings keeps whatever the base class adds. For the spacing type only, it then exposes
 * each EjsCustomCodeStyleSettings field by its name under the "other" spaces group. getCodeSample
 * supplies the preview for that same type.
 */
package com.jetbrains.lang.ejs.formatter.settings;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.jetbrains.lang.ejs.EjsBundle;
import com.jetbrains.lang.ejs.EjsLanguage;

import org.jetbrains.annotations.NotNull;

public class EjsLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
  /**
   * The preview covers a comment tag, a scriptlet block with nested HTML, and a filter tag with a
   * pipe chain and a colon argument. It also covers escaped, unescaped and generator output tags,
   * so each spacing option has text to act on.
   */
  public static final String SPACING_CODE_SAMPLE =
    "<%# all syntax features %>\n" +

    "<% if (title) { %>\n" +
    "    <h1><%= title %></h1>\n" +
    "<% } %>\n" +

    "<p><%=: users | map:'name' | join %></p>\n" +
    "<ul>\n" +
    "    <li>Escaped value <%= value %></li>\n" +
    "    <li>Unescaped value <%== value %></li>\n" +
    "    <li>Generated escaped tag <%%= value %></li>\n" +
    "</ul>";

  @Override
  public @NotNull Language getLanguage() {
    return EjsLanguage.INSTANCE;
  }

    @Override
  public String getCodeSample(@NotNull SettingsType settingsType) {
      final String demo;
      // Only the spacing type has a sample; every other type gets null.
      if (settingsType == SettingsType.SPACING_SETTINGS) {
          demo = SPACING_CODE_SAMPLE;
      } else {
          demo = null;
      }
      return demo;
  }

  @Override
  public void customizeSettings(@NotNull CodeStyleSettingsCustomizable consumer,
                                @NotNull SettingsType settingsType) {
    super.customizeSettings(consumer, settingsType);
    // Other settings types get only what the base class adds.
    if (settingsType != SettingsType.SPACING_SETTINGS) return;
    // Each string must equal a public field name in EjsCustomCodeStyleSettings exactly, since the
    // option is bound to its field by that name.
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_BRACES",
                              EjsBundle.message("ejs.style.spaces.within.braces"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_EQ_BRACES",
                              EjsBundle.message("ejs.style.spaces.within.eq.braces"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_EQ_EQ_BRACES",
                              EjsBundle.message("ejs.style.spaces.within.eq.eq.braces"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_EQ_GENERATE_BRACES",
                              EjsBundle.message("ejs.style.spaces.within.eq.generate.braces"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_FILTER",
                              EjsBundle.message("ejs.style.spaces.within.filter.braces"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_BEFORE_COLON",
                              EjsBundle.message("ejs.style.spaces.before.colon"), CodeStyleSettingsCustomizable.SPACES_OTHER);
    consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_AFTER_COLON",
                              EjsBundle.message("ejs.style.spaces.after.colon"), CodeStyleSettingsCustomizable.SPACES_OTHER);
      consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "SPACES_WITHIN_CHAIN",
              EjsBundle.message("ejs.style.spaces.within.chain"), CodeStyleSettingsCustomizable.SPACES_OTHER);
      // INDENT_CONTROL_BLOCKS controls indentation but is listed in the spaces group, which sits
      // on the only tab the panel builds.
      consumer.showCustomOption(EjsCustomCodeStyleSettings.class, "INDENT_CONTROL_BLOCKS",
              EjsBundle.message("ejs.style.intents.for.control.blocks"), CodeStyleSettingsCustomizable.SPACES_OTHER);
  }
}
