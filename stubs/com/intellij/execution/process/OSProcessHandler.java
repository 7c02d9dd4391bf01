// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells its listeners of the start, each output chunk and the end of a process, and that it will end when it is destroyed. The end is
 * that of the command: its output is done (it and all it started have ended, or a read failed) and its process has ended.
 */
public class OSProcessHandler extends ProcessHandler {
  private final Process process;
  private Thread reader;
  private volatile boolean terminated;
  private final AtomicBoolean willTerminateTold = new AtomicBoolean();

  public OSProcessHandler(Process process, String commandLine) { this.process = process; }

  public Process getProcess() { return process; }

  @Override public void startNotify() {
    for (ProcessListener l : listeners) l.startNotified(new ProcessEvent(this, null, 0));
    reader = new Thread(() -> {
      // Only stdout is read, each chunk as UTF-8; the platform also reads stderr, in the command's
      // charset.
      try (InputStream in = process.getInputStream()) {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
          String text = new String(buffer, 0, n, StandardCharsets.UTF_8);
          for (ProcessListener l : listeners) l.onTextAvailable(new ProcessEvent(this, text, 0));
        }
      }
      catch (IOException ignored) {
      }
      try {
        int exitCode = process.waitFor();
        willTerminate(exitCode, false);
        terminated = true;
        for (ProcessListener l : listeners) l.processTerminated(new ProcessEvent(this, null, exitCode));
      }
      catch (InterruptedException ignored) {
      }
    }, "process reader");
    reader.start();
  }

  @Override public void destroyProcess() {
    willTerminate(0, true);
    process.destroy();
  }

  private void willTerminate(int exitCode, boolean willBeDestroyed) {
    if (!willTerminateTold.compareAndSet(false, true)) return;
    for (ProcessListener l : listeners) l.processWillTerminate(new ProcessEvent(this, null, exitCode), willBeDestroyed);
  }

  @Override public boolean isProcessTerminated() { return reader == null ? !process.isAlive() : terminated; }

  @Override public boolean waitFor() { return waitFor(0); }

  /** Waits at most [timeoutInMilliseconds] (0: for as long as it takes) until the end is told: true when it was. */
  @Override public boolean waitFor(long timeoutInMilliseconds) {
    try {
      if (reader != null) reader.join(timeoutInMilliseconds);
      return reader == null || terminated;
    }
    catch (InterruptedException e) {
      return false;
    }
  }
}
