// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Path;

public class ProjectUtil {
  /** The open project whose folder holds the file, or else the only open project. */
  public static Project guessProjectForContentFile(VirtualFile file, FileType fileType) {
    Project[] projects = ProjectManager.getInstance().getOpenProjects();
    for (Project p : projects) if (Path.of(file.getPath()).startsWith(Path.of(p.getBasePath()))) return p;
    return projects.length == 1 ? projects[0] : null;
  }
}
