// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectCoreUtil {
  /**
   * fileType is ignored here, unlike the platform, which checks project file types.
   */
  public static boolean isProjectOrWorkspaceFile(VirtualFile file, FileType fileType) { return file.getPath().contains("/.idea/"); }
}
