// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.util.messages.Topic;

public interface VetoableProjectManagerListener {
  Topic<VetoableProjectManagerListener> TOPIC = new Topic<>("project close veto", VetoableProjectManagerListener.class);

  boolean canClose(Project project);
}
