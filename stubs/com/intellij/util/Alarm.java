// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs requests after their delay on one timer thread; a request can be cancelled before it runs. */
public class Alarm implements Disposable {
  public enum ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Alarm");
    t.setDaemon(true);
    return t;
  });
  private final Map<Runnable, List<ScheduledFuture<?>>> requests = new IdentityHashMap<>();

  /**
   * threadToUse is ignored here, so every request runs on the one timer thread, whereas the
   * platform's Alarm runs SWING_THREAD requests on the event dispatch thread.
   */
  public Alarm(ThreadToUse threadToUse, Disposable parentDisposable) {
    if (parentDisposable != null) Disposer.register(parentDisposable, this);
  }

  public synchronized void addRequest(Runnable request, int delayMillis) {
    if (disposed) return;
    List<ScheduledFuture<?>> futures = requests.computeIfAbsent(request, k -> new ArrayList<>());
    futures.add(TIMER.schedule(() -> {
      synchronized (this) {
        List<ScheduledFuture<?>> list = requests.get(request);
        if (list != null && !list.isEmpty()) list.remove(0);
      }
      request.run();
    }, delayMillis, TimeUnit.MILLISECONDS));
  }

  public synchronized void cancelRequest(Runnable request) {
    List<ScheduledFuture<?>> futures = requests.remove(request);
    if (futures != null) futures.forEach(f -> f.cancel(false));
  }

  public synchronized void cancelAllRequests() {
    for (List<ScheduledFuture<?>> futures : requests.values()) futures.forEach(f -> f.cancel(false));
    requests.clear();
  }

  private volatile boolean disposed;

  public boolean isDisposed() { return disposed; }

  @Override public void dispose() {
    disposed = true;
    cancelAllRequests();
  }
}
