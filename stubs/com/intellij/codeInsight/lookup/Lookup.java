// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public interface Lookup {
  PsiElement getPsiElement();

  PsiFile getPsiFile();

  LookupElement getCurrentItem();

  void addLookupListener(LookupListener listener);
}
