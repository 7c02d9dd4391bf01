// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

import com.intellij.openapi.Disposable;

/** One task, run once after the delay from its last request. */
public class SingleAlarm extends Alarm {
  private final Runnable task;
  private final int delay;

  public SingleAlarm(Runnable task, int delay, Disposable parentDisposable, ThreadToUse threadToUse) {
    super(threadToUse, parentDisposable);
    this.task = task;
    this.delay = delay;
  }

  public void request() { request(false); }

  public void request(boolean forceRun) { request(forceRun, delay); }

  public synchronized void request(boolean forceRun, int delay) {
    cancelAllRequests();
    addRequest(task, forceRun ? 0 : delay);
  }
}
