// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public final class Presentation {
  private String text;
  private String description;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;

  public Presentation() {}

  public Presentation(String text) { this.text = text; }

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  public String getDescription() { return description; }

  public void setDescription(String description) { this.description = description; }

  public Icon getIcon() { return icon; }

  public void setIcon(Icon icon) { this.icon = icon; }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }

  public boolean isEnabledAndVisible() { return enabled && visible; }

  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }

  /**
   * Leaves selectedIcon out of the copy, unlike the platform's clone.
   */
  public Presentation clone() {
    Presentation p = new Presentation(text);
    p.description = description;
    p.icon = icon;
    p.enabled = enabled;
    p.visible = visible;
    return p;
  }

  private Icon selectedIcon;

  public Icon getSelectedIcon() { return selectedIcon; }

  public void setSelectedIcon(Icon selectedIcon) { this.selectedIcon = selectedIcon; }

  /**
   * Always false in this stub; the platform returns a flag set by setPerformGroup.
   */
  public boolean isPerformGroup() { return false; }
}
