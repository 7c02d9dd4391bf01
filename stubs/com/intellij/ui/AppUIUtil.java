// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import java.awt.RenderingHints;

public class AppUIUtil {
  /**
   * On the event thread the platform runs the task at once, but this stub always queues it with
   * invokeLater.
   */
  public static void invokeOnEdt(Runnable runnable) { ApplicationManager.getApplication().invokeLater(runnable); }

  public static void invokeLaterIfProjectAlive(Project project, Runnable runnable) {
    ApplicationManager.getApplication().invokeLater(() -> { if (!project.isDisposed()) runnable.run(); });
  }

  public static Object getAdjustedFractionalMetricsValue() { return RenderingHints.VALUE_FRACTIONALMETRICS_OFF; }
}
