// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ThrowableComputable;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs invokeLater, invokeAndWait, read and write actions at once on the calling thread. */
public class ApplicationImpl extends ComponentManagerImpl implements Application {
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "ApplicationImpl pooled thread");
    t.setDaemon(true);
    return t;
  });

  public ApplicationImpl() { super("com.intellij.applicationService", null); }

  @Override public void invokeLater(Runnable runnable) { runnable.run(); }

  @Override public void invokeLater(Runnable runnable, ModalityState state) { runnable.run(); }

  @Override public void invokeAndWait(Runnable runnable) { runnable.run(); }

  @Override public void invokeAndWait(Runnable runnable, ModalityState state) { runnable.run(); }

  @Override public void runReadAction(Runnable action) { action.run(); }

  @Override public <T> T runReadAction(Computable<T> computation) { return computation.compute(); }

  @Override public void runWriteAction(Runnable action) { action.run(); }

  @Override public <T> T runWriteAction(Computable<T> computation) { return computation.compute(); }

  @Override public <T, E extends Throwable> T runWriteAction(ThrowableComputable<T, E> computation) throws E { return computation.compute(); }

  @Override public Future<?> executeOnPooledThread(Runnable action) { return pool.submit(action); }

  @Override public boolean isUnitTestMode() { return Boolean.getBoolean("host.unit.test"); }

  @Override public boolean isHeadlessEnvironment() { return GraphicsEnvironment.isHeadless(); }

  /**
   * This stub checks nothing, so a call from any thread passes, whereas the platform reports an
   * error when the caller is not on the event dispatch thread.
   */
  @Override public void assertIsDispatchThread() {}

  @Override public void exit() { Disposer.dispose(this); }
}
