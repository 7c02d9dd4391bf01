// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

public class ProcessEvent {
  private final String text;
  private final int exitCode;

  /**
   * The handler is dropped here; the platform's event keeps it.
   */
  public ProcessEvent(ProcessHandler handler, String text, int exitCode) {
    this.text = text;
    this.exitCode = exitCode;
  }

  public String getText() { return text; }

  public int getExitCode() { return exitCode; }
}
