// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** A settings page made of a UI over a settings object. */
public abstract class ConfigurableBase<UI extends ConfigurableUi<S>, S> implements SearchableConfigurable {
  private final String id;
  private final String displayName;
  private UI ui;

  /**
   * helpTopic is dropped, so getHelpTopic gives null, unlike the platform.
   */
  protected ConfigurableBase(String id, String displayName, String helpTopic) {
    this.id = id;
    this.displayName = displayName;
  }

  protected abstract S getSettings();

  protected abstract UI createUi();

  @Override public String getId() { return id; }

  @Override public String getDisplayName() { return displayName; }

  @Override public JComponent createComponent() {
    if (ui == null) ui = createUi();
    return ui.getComponent();
  }

  @Override public boolean isModified() { return ui != null && ui.isModified(getSettings()); }

  @Override public void apply() throws ConfigurationException { if (ui != null) ui.apply(getSettings()); }

  @Override public void reset() { if (ui != null) ui.reset(getSettings()); }

  @Override public void disposeUIResources() { ui = null; }
}
