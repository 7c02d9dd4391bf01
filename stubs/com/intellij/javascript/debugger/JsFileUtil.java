// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Path;

public final class JsFileUtil {
  public static boolean isScript(FileType fileType) { return DialectDetector.JAVASCRIPT_FILE_TYPES.contains(fileType); }

  public static String getShortenedFilePath(VirtualFile file, Project project) {
    Path base = Path.of(project.getBasePath());
    Path path = Path.of(file.getPath());
    return path.startsWith(base) ? base.relativize(path).toString() : file.getPath();
  }
}
