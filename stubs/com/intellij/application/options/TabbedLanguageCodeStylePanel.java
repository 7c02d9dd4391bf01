// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider.SettingsType;

import javax.swing.*;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A language's code style tabs; a tab shows the options its provider lists and the sample formatted with them. */
public abstract class TabbedLanguageCodeStylePanel extends CodeStyleAbstractPanel {
  private final Language language;
  private final JTabbedPane tabs = new JTabbedPane();
  private final List<Option> options = new ArrayList<>();
  private final List<Runnable> previews = new ArrayList<>();
  private boolean initialized;

  protected TabbedLanguageCodeStylePanel(Language language, CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    super(settings);
    this.language = language;
  }

  protected abstract void initTabs(CodeStyleSettings settings);

  protected void addSpacesTab(CodeStyleSettings settings) { addTab(settings, "Spaces", SettingsType.SPACING_SETTINGS); }

  private void addTab(CodeStyleSettings settings, String title, SettingsType type) {
    JPanel tab = new JPanel();
    tab.setLayout(new BoxLayout(tab, BoxLayout.Y_AXIS));
    tab.add(new JLabel(title));
    LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(language);
    if (provider == null) return;
    List<String> groups = new ArrayList<>();
    provider.customizeSettings(new CodeStyleSettingsCustomizable() {
      @Override
      public void showCustomOption(Class<? extends CustomCodeStyleSettings> settingsClass, String fieldName, String optionTitle, String groupName, Object... ignored) {
        if (!groups.contains(groupName)) {
          groups.add(groupName);
          tab.add(new JLabel(groupName));
        }
        Option option = new Option(settingsClass, fieldName, new JCheckBox(optionTitle));
        option.box.addActionListener(e -> { apply(settings); previews.forEach(Runnable::run); });
        options.add(option);
        tab.add(option.box);
      }
    }, type);
    String sample = provider.getCodeSample(type);
    if (sample != null) {
      JTextArea preview = new JTextArea();
      previews.add(() -> preview.setText(CodeStyleManager.getInstance(null).reformatText(
        PsiFileFactory.getInstance(null).createFileFromText("preview", language, sample), settings)));
      tab.add(new JLabel("Preview"));
      tab.add(preview);
    }
    tabs.addTab(title, tab);
  }

  @Override public JComponent getPanel() {
    if (!initialized) {
      initialized = true;
      initTabs(getSettings());
      resetImpl(getSettings());
    }
    return tabs;
  }

  @Override public void apply(CodeStyleSettings settings) { for (Option o : options) o.set(settings, o.box.isSelected()); }

  @Override public boolean isModified(CodeStyleSettings settings) {
    for (Option o : options) if (o.get(settings) != o.box.isSelected()) return true;
    return false;
  }

  @Override public void resetImpl(CodeStyleSettings settings) {
    for (Option o : options) o.box.setSelected(o.get(settings));
    previews.forEach(Runnable::run);
  }

  private record Option(Class<? extends CustomCodeStyleSettings> settingsClass, String fieldName, JCheckBox box) {
    private Field field() throws NoSuchFieldException { return settingsClass.getField(fieldName); }

    boolean get(CodeStyleSettings settings) {
      try { return field().getBoolean(settings.getCustomSettings(settingsClass)); }
      catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    void set(CodeStyleSettings settings, boolean value) {
      try { field().setBoolean(settings.getCustomSettings(settingsClass), value); }
      catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
  }
}
