// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiElement {
  boolean isPhysical();

  FileViewProvider getViewProvider();

  VirtualFile getVirtualFile();

  FileType getFileType();

  PsiElement findElementAt(int offset);

  PsiFile getOriginalFile();
}
