// Stand-in for the host platform: written from the callers in this project.
package com.intellij.concurrency;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class JobScheduler {
  private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "JobScheduler");
    t.setDaemon(true);
    return t;
  });

  public static ScheduledExecutorService getScheduler() { return SCHEDULER; }
}
