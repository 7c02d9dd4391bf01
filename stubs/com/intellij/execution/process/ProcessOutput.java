// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

public class ProcessOutput {
  private final String stdout;
  private final String stderr;
  private final int exitCode;

  public ProcessOutput(String stdout, String stderr, int exitCode) {
    this.stdout = stdout;
    this.stderr = stderr;
    this.exitCode = exitCode;
  }

  public String getStdout() { return stdout; }

  public String getStderr() { return stderr; }

  public int getExitCode() { return exitCode; }
}
