// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.impl.artifacts;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The project's artifacts whose source folders hold a file. */
public class ArtifactBySourceFileFinder {
  private final Project project;

  private ArtifactBySourceFileFinder(Project project) { this.project = project; }

  public static ArtifactBySourceFileFinder getInstance(Project project) { return new ArtifactBySourceFileFinder(project); }

  public Collection<? extends Artifact> findArtifacts(VirtualFile sourceFile) {
    List<Artifact> result = new ArrayList<>();
    // Rereads and parses every artifact file on each call, unlike the platform's finder, which
    // works from the loaded artifact model.
    for (Artifact artifact : ArtifactManager.getInstance(project).getArtifacts()) {
      if (((ArtifactImpl)artifact).sourceRoots().stream().anyMatch(root -> Path.of(sourceFile.getPath()).startsWith(root))) result.add(artifact);
    }
    return result;
  }
}
