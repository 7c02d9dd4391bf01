// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.ThrowableComputable;

import java.util.concurrent.Future;

public interface Application extends ComponentManager {
  void invokeLater(Runnable runnable);

  void invokeLater(Runnable runnable, ModalityState state);

  void invokeAndWait(Runnable runnable);

  void invokeAndWait(Runnable runnable, ModalityState state);

  void runReadAction(Runnable action);

  <T> T runReadAction(Computable<T> computation);

  void runWriteAction(Runnable action);

  <T> T runWriteAction(Computable<T> computation);

  <T, E extends Throwable> T runWriteAction(ThrowableComputable<T, E> computation) throws E;

  Future<?> executeOnPooledThread(Runnable action);

  boolean isUnitTestMode();

  boolean isHeadlessEnvironment();

  void assertIsDispatchThread();

  void exit();

  /**
   * Ignores all three flags and calls exit(); the platform uses them to force, confirm or restart.
   */
  default void exit(boolean force, boolean exitConfirmed, boolean restart) { exit(); }
}
