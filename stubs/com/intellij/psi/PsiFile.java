// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiFileSystemItem {
  FileViewProvider getViewProvider();

  String getName();

  FileType getFileType();

  default VirtualFile getVirtualFile() { return getViewProvider().getVirtualFile(); }

  default boolean isPhysical() { return getViewProvider().isEventSystemEnabled(); }

  default PsiFile getOriginalFile() { return this; }

  /**
   * Always null here, even for a file on disk.
   */
  default PsiDirectory getContainingDirectory() { return null; }
}
