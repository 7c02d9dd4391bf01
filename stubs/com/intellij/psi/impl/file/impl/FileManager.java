// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.file.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public interface FileManager {
  PsiFile getCachedPsiFile(VirtualFile file);

  PsiFile findFile(VirtualFile file);
}
