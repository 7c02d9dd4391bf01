// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.content;

import com.intellij.openapi.util.UserDataHolderBase;
import javax.swing.Icon;
import javax.swing.JComponent;

public class Content extends UserDataHolderBase {
  private final JComponent component;
  private final String displayName;
  private boolean closeable = true;

  /**
   * Drops the id; the platform's Content is an interface made through ContentFactory.
   */
  public Content(String id, JComponent component, String displayName) {
    this.component = component;
    this.displayName = displayName;
  }

  public JComponent getComponent() { return component; }

  public String getDisplayName() { return displayName; }

  public boolean isCloseable() { return closeable; }

  public void setCloseable(boolean closeable) { this.closeable = closeable; }

  private Icon icon;

  public void setIcon(Icon icon) { this.icon = icon; }

  public Icon getIcon() { return icon; }
}
