// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileViewProvider {
  VirtualFile getVirtualFile();

  PsiManager getManager();

  Language getBaseLanguage();

  PsiFile getPsi(Language language);

  CharSequence getContents();

  boolean isEventSystemEnabled();
}
