// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger;

public interface XDebuggerManagerListener {
  default void processStarted(XDebugProcess debugProcess) {}

  default void processStopped(XDebugProcess debugProcess) {}
}
