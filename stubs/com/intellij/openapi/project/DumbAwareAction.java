// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import javax.swing.JComponent;

public abstract class DumbAwareAction extends AnAction implements DumbAware {
  protected DumbAwareAction() {}

  protected DumbAwareAction(String text) { super(text); }

  /**
   * Binds nothing here, unlike the platform, which registers the shortcut.
   */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component) {}
}
