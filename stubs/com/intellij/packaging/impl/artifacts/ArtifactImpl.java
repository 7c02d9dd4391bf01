// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.impl.artifacts;

import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

/** An artifact: the output folder that holds the contents of its source folders. */
public record ArtifactImpl(String name, String outputPath, List<String> sourceRoots) implements Artifact {
  @Override public String getOutputPath() { return outputPath; }
}
