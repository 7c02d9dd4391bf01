// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  private final Project project;
  private final String title;

  protected Task(Project project, String title) {
    this.project = project;
    this.title = title;
  }

  public abstract void run(ProgressIndicator indicator);

  public Project getProject() { return project; }

  public String getTitle() { return title; }

  public abstract static class Backgroundable extends Task {
    private final boolean canBeCancelled;

    public Backgroundable(Project project, String title, boolean canBeCancelled) {
      super(project, title);
      this.canBeCancelled = canBeCancelled;
    }

    public boolean isCancellable() { return canBeCancelled; }
  }
}
