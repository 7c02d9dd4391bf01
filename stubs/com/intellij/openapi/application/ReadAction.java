// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import com.intellij.util.ThrowableRunnable;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Read actions run at once in the stand-in; a non-blocking one runs on the given executor. */
public class ReadAction {
  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E { action.run(); }

  public static NonBlocking nonBlocking(Runnable task) { return new NonBlocking(task); }

  public static final class NonBlocking {
    private final Runnable task;

    NonBlocking(Runnable task) { this.task = task; }

    public Submitted submit(Executor executor) { return new Submitted(CompletableFuture.runAsync(task, executor)); }
  }

  public static final class Submitted {
    private final CompletableFuture<Void> future;

    Submitted(CompletableFuture<Void> future) { this.future = future; }

    public Submitted onError(Consumer<? super Throwable> handler) {
      future.whenComplete((v, e) -> { if (e != null) handler.accept(e.getCause() != null ? e.getCause() : e); });
      return this;
    }
  }
}
