// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger;

public abstract class XDebugProcess {
  private final XDebugSession session;

  protected XDebugProcess(XDebugSession session) {
    this.session = session;
    session.setDebugProcess(this);
  }

  protected XDebugProcess() { session = null; }

  public XDebugSession getSession() { return session; }
}
