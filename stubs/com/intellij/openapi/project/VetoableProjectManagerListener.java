// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

public interface VetoableProjectManagerListener {
  boolean canClose(Project project);
}
