// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

/** Files are parsed afresh each time they are opened here, so there is nothing to drop. */
public final class FileContentUtil {
  private FileContentUtil() {}

  public static void reparseFiles(Project project, Collection<? extends VirtualFile> files, boolean includeOpenFiles) {}
}
