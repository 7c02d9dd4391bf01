// Stand-in for the host platform: written from the callers in this project.
package com.intellij.packaging.impl.ui.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

public class PackageFileWorker {
  public static ActionCallback startPackagingFiles(Project project, List<VirtualFile> files, Artifact[] artifacts, boolean packIntoArchives) {
    ActionCallback callback = new ActionCallback();
    callback.setDone();
    return callback;
  }
}
