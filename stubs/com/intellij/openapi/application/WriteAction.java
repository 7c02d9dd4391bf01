// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import com.intellij.util.ThrowableRunnable;

/** Runs its action as the application's write action. */
public final class WriteAction {
  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E {
    ApplicationManager.getApplication().<Object, E>runWriteAction(() -> { action.run(); return null; });
  }
}
