// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.artifacts;

public interface Artifact {
  String getOutputPath();
}
