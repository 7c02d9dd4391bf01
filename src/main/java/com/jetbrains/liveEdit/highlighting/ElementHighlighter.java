package com.jetbrains.liveEdit.highlighting;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.jetbrains.liveEdit.ApplicationInspector;

/**
 * Whether the element under the caret is highlighted in the running pages.
 */
public final class ElementHighlighter {
  private static final ElementHighlighter INSTANCE = new ElementHighlighter();
  /**
   * Volatile, so a switch made on one thread is seen by readers on other threads.
   */
  private volatile boolean enabled;

  public static ElementHighlighter getInstance() {
    return INSTANCE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** Turning it off hides what is highlighted; while it is off nothing is. */
  public void setEnabled(boolean value) {
    boolean was = enabled;
    enabled = value;
    // Only an on-to-off switch hides anything. Setting the same value twice does nothing.
    if (was && !value) {
      hideHighlighting();
    }
  }

  public void hideHighlighting() {
    // The setting is global, so every open project is cleared.
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      ApplicationInspector.getInstance().hideHighlight(project);
    }
  }
}
