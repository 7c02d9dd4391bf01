// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.net.URI;
import java.nio.file.Path;

/** Maps a page URL to the project file at the same path under the project folder. */
public class JSCachingFileFinder {
  public VirtualFile findFile(String url, Project project) {
    try {
      String path = URI.create(url).getPath();
      if (path == null) return null;
      while (path.startsWith("/")) path = path.substring(1);
      return LocalFileSystem.getInstance().findFileByPath(Path.of(project.getBasePath()).resolve(path).toString());
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }
}
