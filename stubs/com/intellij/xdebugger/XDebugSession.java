// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;

import com.intellij.xdebugger.frame.XSuspendContext;
import java.util.concurrent.atomic.AtomicInteger;

/** A debug session; the stand-in counts the restarts asked of it. */
public class XDebugSession {
  private final Project project;
  private final String sessionName;
  private XDebugProcess debugProcess;
  private final AtomicInteger rerunCount = new AtomicInteger();

  public XDebugSession(Project project, String sessionName) {
    this.project = project;
    this.sessionName = sessionName;
  }

  public Project getProject() { return project; }

  public String getSessionName() { return sessionName; }

  public XDebugProcess getDebugProcess() { return debugProcess; }

  void setDebugProcess(XDebugProcess process) { debugProcess = process; }

  /**
   * Only counts the call here, while the platform restarts the session.
   */
  public void rerun() { rerunCount.incrementAndGet(); }

  public int getRerunCount() { return rerunCount.get(); }

  private volatile XSuspendContext suspendContext;
  private volatile boolean stopped;

  public XSuspendContext getSuspendContext() { return suspendContext; }

  public void setSuspendContext(XSuspendContext suspendContext) { this.suspendContext = suspendContext; }

  public boolean isStopped() { return stopped; }

  /**
   * Only sets a flag here, while the platform ends the session and its process.
   */
  public void stop() { stopped = true; }
}
