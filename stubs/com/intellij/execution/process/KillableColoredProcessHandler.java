// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

public class KillableColoredProcessHandler extends OSProcessHandler {
  public KillableColoredProcessHandler(Process process, String commandLine) { super(process, commandLine); }

  /**
   * Kills only this process, unlike the platform, which kills its child processes too.
   */
  public void killProcess() { getProcess().destroyForcibly(); }
}
