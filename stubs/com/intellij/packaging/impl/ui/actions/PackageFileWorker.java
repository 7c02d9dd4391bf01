// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.impl.ui.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.impl.artifacts.ArtifactImpl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** Copies files into the output folders of the artifacts whose source folders hold them, at the same place within. */
public class PackageFileWorker {
  /**
   * packIntoArchives is ignored here; the platform can pack files into archives.
   */
  public static ActionCallback startPackagingFiles(Project project, List<VirtualFile> files, Artifact[] artifacts, boolean packIntoArchives) {
    ActionCallback callback = new ActionCallback();
    try {
      for (VirtualFile file : files) {
        Path source = Path.of(file.getPath());
        for (Artifact artifact : artifacts) {
          for (String root : ((ArtifactImpl)artifact).sourceRoots()) {
            if (!source.startsWith(root)) continue;
            Path target = Path.of(artifact.getOutputPath()).resolve(Path.of(root).relativize(source));
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      callback.setDone();
    }
    catch (IOException e) {
      callback.setRejected();
    }
    return callback;
  }
}
