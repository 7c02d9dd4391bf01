// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress;

/** The progress of a task: its fraction and whether it was cancelled. */
public class ProgressIndicator {
  private volatile boolean indeterminate = true;
  private volatile double fraction;
  private volatile boolean canceled;

  public boolean isIndeterminate() { return indeterminate; }

  public void setIndeterminate(boolean indeterminate) { this.indeterminate = indeterminate; }

  public double getFraction() { return fraction; }

  public void setFraction(double fraction) { this.fraction = fraction; }

  public boolean isCanceled() { return canceled; }

  public void cancel() { canceled = true; }
}
