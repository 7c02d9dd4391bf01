// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutorUtil {
  private static final ExecutorService APP = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "ApplicationPool");
    t.setDaemon(true);
    return t;
  });

  public static ExecutorService getAppExecutorService() { return APP; }

  /**
   * Here a separate fixed pool; the platform reuses the shared pool.
   */
  public static ExecutorService createBoundedApplicationPoolExecutor(String name, int maxThreads) {
    return Executors.newFixedThreadPool(maxThreads, r -> {
      Thread t = new Thread(r, name);
      t.setDaemon(true);
      return t;
    });
  }
}
