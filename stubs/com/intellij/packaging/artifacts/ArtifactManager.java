// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.artifacts;

import com.intellij.openapi.project.Project;

/** The stand-in project has no artifacts. */
public class ArtifactManager {
  private static final ArtifactManager INSTANCE = new ArtifactManager();

  public static ArtifactManager getInstance(Project project) { return INSTANCE; }

  public Artifact[] getArtifacts() { return new Artifact[0]; }
}
