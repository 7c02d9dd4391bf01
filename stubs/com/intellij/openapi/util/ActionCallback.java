// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

/** Done after the given number of setDone calls, or rejected; runs its handlers then. */
public class ActionCallback {
  private int countToDone;
  private boolean rejected;
  private final List<Runnable> doneHandlers = new ArrayList<>();
  private final List<Runnable> rejectedHandlers = new ArrayList<>();

  public ActionCallback() { this(1); }

  public ActionCallback(int countToDone) { this.countToDone = countToDone; }

  public ActionCallback doWhenDone(Runnable runnable) {
    synchronized (this) {
      if (!isDone()) { doneHandlers.add(runnable); return this; }
    }
    runnable.run();
    return this;
  }

  public ActionCallback doWhenRejected(Runnable runnable) {
    synchronized (this) {
      if (!rejected) { rejectedHandlers.add(runnable); return this; }
    }
    runnable.run();
    return this;
  }

  public ActionCallback doWhenProcessed(Runnable runnable) { return doWhenDone(runnable).doWhenRejected(runnable); }

  public synchronized boolean isDone() { return countToDone <= 0 && !rejected; }

  public void setDone() {
    List<Runnable> toRun;
    synchronized (this) {
      if (rejected || countToDone <= 0 || --countToDone > 0) return;
      toRun = new ArrayList<>(doneHandlers);
      doneHandlers.clear();
    }
    toRun.forEach(Runnable::run);
  }

  public void setRejected() {
    List<Runnable> toRun;
    synchronized (this) {
      if (rejected || countToDone <= 0) return;
      rejected = true;
      toRun = new ArrayList<>(rejectedHandlers);
      rejectedHandlers.clear();
    }
    toRun.forEach(Runnable::run);
  }

  public Runnable createSetDoneRunnable() { return this::setDone; }

  public static final ActionCallback DONE = new ActionCallback(0);

  public static final ActionCallback REJECTED = new ActionCallback();

  static { REJECTED.setRejected(); }
}
