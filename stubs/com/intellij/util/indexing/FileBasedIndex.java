// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.indexing;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** No files are indexed here. */
public class FileBasedIndex {
  private static final FileBasedIndex INSTANCE = new FileBasedIndex();

  public interface ContentIterator {
    boolean processFile(VirtualFile fileOrDir);
  }

  public static FileBasedIndex getInstance() { return INSTANCE; }

  /**
   * The processor is never called here; the platform hands it every indexable file.
   */
  public void iterateIndexableFiles(ContentIterator processor, Project project, ProgressIndicator indicator) {}
}
