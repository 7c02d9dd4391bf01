// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public interface FileViewProvider {
  Project getProject();

  VirtualFile getVirtualFile();

  CharSequence getContents();

  Language getBaseLanguage();

  Set<Language> getLanguages();

  PsiFile getPsi(Language language);

  PsiElement findElementAt(int offset, Language language);

  default boolean isEventSystemEnabled() { return false; }
}
