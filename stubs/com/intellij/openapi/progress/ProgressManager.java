// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress;

import kotlin.jvm.functions.Function0;

/** Runs a task at once on the calling thread. */
public class ProgressManager {
  private static final ProgressManager INSTANCE = new ProgressManager();

  public static ProgressManager getInstance() { return INSTANCE; }

  /**
   * The indicator is never made current here, unlike the platform.
   */
  public void run(Task task) { task.run(new ProgressIndicator()); }

  private final ThreadLocal<ProgressIndicator> current = new ThreadLocal<>();

  /** The progress indicator of the task running on the current thread. */
  public ProgressIndicator getProgressIndicator() { return current.get(); }

  public <T> T runWithIndicator(ProgressIndicator indicator, Function0<T> action) {
    ProgressIndicator before = current.get();
    current.set(indicator);
    try { return action.invoke(); } finally { current.set(before); }
  }
}
