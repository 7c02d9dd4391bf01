// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.process;

public interface ProcessListener {
  default void startNotified(ProcessEvent event) {}

  default void processTerminated(ProcessEvent event) {}

  default void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {}

  default void onTextAvailable(ProcessEvent event) {}
}
