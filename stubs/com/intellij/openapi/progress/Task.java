// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  /**
   * Project and title are dropped, unlike the platform, which keeps them.
   */
  protected Task(Project project, String title) {}

  public abstract void run(ProgressIndicator indicator);

  public abstract static class Backgroundable extends Task {
    public Backgroundable(Project project, String title, boolean canBeCancelled) { super(project, title); }
  }
}
