package com.jetbrains.liveEdit.highlighting;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.jetbrains.liveEdit.ApplicationInspector;

/**
 * Whether the element under the caret is highlighted in the running pages.
 */
public final class ElementHighlighter {
  private static final ElementHighlighter INSTANCE = new ElementHighlighter();
  private volatile boolean enabled;

  public static ElementHighlighter getInstance() {
    return INSTANCE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean value) {
    enabled = value;
    if (!value) {
      hideHighlighting();
    }
  }

  public void hideHighlighting() {
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      ApplicationInspector.getInstance().hideHighlight(project);
    }
  }
}
