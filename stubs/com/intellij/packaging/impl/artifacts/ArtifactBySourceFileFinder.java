// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.impl.artifacts;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;

import java.util.Collection;
import java.util.List;

public class ArtifactBySourceFileFinder {
  private static final ArtifactBySourceFileFinder INSTANCE = new ArtifactBySourceFileFinder();

  public static ArtifactBySourceFileFinder getInstance(Project project) { return INSTANCE; }

  public Collection<? extends Artifact> findArtifacts(VirtualFile sourceFile) { return List.of(); }
}
