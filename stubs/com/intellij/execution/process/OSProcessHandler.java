// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Tells its listeners of the start, each output chunk and the end of a process. */
public class OSProcessHandler extends ProcessHandler {
  private final Process process;
  private Thread reader;

  public OSProcessHandler(Process process, String commandLine) { this.process = process; }

  public Process getProcess() { return process; }

  @Override public void startNotify() {
    for (ProcessListener l : listeners) l.startNotified(new ProcessEvent(this, null, 0));
    reader = new Thread(() -> {
      try (InputStream in = process.getInputStream()) {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
          String text = new String(buffer, 0, n, StandardCharsets.UTF_8);
          for (ProcessListener l : listeners) l.onTextAvailable(new ProcessEvent(this, text, 0));
        }
        int exitCode = process.waitFor();
        for (ProcessListener l : listeners) l.processWillTerminate(new ProcessEvent(this, null, exitCode), false);
        for (ProcessListener l : listeners) l.processTerminated(new ProcessEvent(this, null, exitCode));
      }
      catch (IOException | InterruptedException ignored) {
      }
    }, "process reader");
    reader.start();
  }

  @Override public void destroyProcess() { process.destroy(); }

  @Override public boolean isProcessTerminated() { return !process.isAlive(); }

  @Override public boolean waitFor() {
    try {
      if (reader != null) reader.join();
      return true;
    }
    catch (InterruptedException e) {
      return false;
    }
  }
}
