// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import javax.swing.JComponent;

/** A code style page: its panel edits a copy of the settings, apply writes the copy back. */
public abstract class CodeStyleAbstractConfigurable implements Configurable {
  private final CodeStyleSettings settings;
  private final CodeStyleSettings cloneSettings;
  private final String displayName;
  private CodeStyleAbstractPanel panel;

  public CodeStyleAbstractConfigurable(CodeStyleSettings settings, CodeStyleSettings cloneSettings, String displayName) {
    this.settings = settings;
    this.cloneSettings = cloneSettings;
    this.displayName = displayName;
  }

  protected abstract CodeStyleAbstractPanel createPanel(CodeStyleSettings settings);

  public CodeStyleSettings getCurrentSettings() { return settings; }

  @Override public String getDisplayName() { return displayName; }

  @Override public JComponent createComponent() {
    if (panel == null) panel = createPanel(cloneSettings);
    return panel.getPanel();
  }

  @Override public boolean isModified() { return panel != null && panel.isModified(settings); }

  @Override public void apply() { if (panel != null) panel.apply(settings); }

  @Override public void reset() { if (panel != null) panel.resetImpl(settings); }
}
