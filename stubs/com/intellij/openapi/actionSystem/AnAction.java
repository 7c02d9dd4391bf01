// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.DumbAware;
import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation templatePresentation = new Presentation();

  protected AnAction() {}

  protected AnAction(String text) { templatePresentation.setText(text); }

  protected AnAction(String text, String description, Icon icon) {
    templatePresentation.setText(text);
    templatePresentation.setDescription(description);
    templatePresentation.setIcon(icon);
  }

  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {}

  public ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.BGT; }

  public final Presentation getTemplatePresentation() { return templatePresentation; }

  public final String getTemplateText() { return templatePresentation.getText(); }

  public boolean isDumbAware() { return this instanceof DumbAware; }
}
