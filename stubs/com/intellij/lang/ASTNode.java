// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.psi.PsiElement;

public interface ASTNode {
  PsiElement getPsi();

  int getStartOffset();
}
