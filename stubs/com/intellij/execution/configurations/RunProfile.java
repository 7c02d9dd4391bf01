// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.configurations;

public interface RunProfile {
  String getName();
}
