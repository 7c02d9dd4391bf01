// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class Content extends com.intellij.openapi.util.UserDataHolderBase {
  private final JComponent component;
  private final String displayName;
  private boolean closeable = true;

  public Content(String id, JComponent component, String displayName) {
    this.component = component;
    this.displayName = displayName;
  }

  public JComponent getComponent() { return component; }

  public String getDisplayName() { return displayName; }

  public boolean isCloseable() { return closeable; }

  public void setCloseable(boolean closeable) { this.closeable = closeable; }

  private javax.swing.Icon icon;

  public void setIcon(javax.swing.Icon icon) { this.icon = icon; }

  public javax.swing.Icon getIcon() { return icon; }
}
