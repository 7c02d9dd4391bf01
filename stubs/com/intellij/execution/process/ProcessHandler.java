// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProcessHandler {
  protected final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();

  public void addProcessListener(ProcessListener listener) { listeners.add(listener); }

  public abstract void startNotify();

  public abstract boolean waitFor();

  public abstract boolean waitFor(long timeoutInMilliseconds);

  public abstract void destroyProcess();

  public abstract boolean isProcessTerminated();
}
