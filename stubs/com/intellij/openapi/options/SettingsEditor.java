// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public abstract class SettingsEditor<S> {
  private JComponent component;

  protected abstract void resetEditorFrom(S s);

  protected abstract void applyEditorTo(S s) throws ConfigurationException;

  protected abstract JComponent createEditor();

  protected void disposeEditor() {}

  /**
   * Does nothing here; the platform's SettingsEditor notifies its added listeners of the change.
   */
  protected void fireEditorStateChanged() {}

  public final JComponent getComponent() {
    if (component == null) component = createEditor();
    return component;
  }

  public final void resetFrom(S s) {
    getComponent();
    resetEditorFrom(s);
  }

  public final void applyTo(S s) throws ConfigurationException {
    getComponent();
    applyEditorTo(s);
  }

  public final void dispose() { disposeEditor(); }
}
