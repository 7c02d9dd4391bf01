// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

public interface VetoableProjectManagerListener {
  com.intellij.util.messages.Topic<VetoableProjectManagerListener> TOPIC = new com.intellij.util.messages.Topic<>("project close veto", VetoableProjectManagerListener.class);

  boolean canClose(Project project);
}
