// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress;

/** Runs a task at once on the calling thread. */
public class ProgressManager {
  private static final ProgressManager INSTANCE = new ProgressManager();

  public static ProgressManager getInstance() { return INSTANCE; }

  public void run(Task task) { task.run(new ProgressIndicator()); }
}
