// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

public interface PsiElement extends com.intellij.openapi.util.UserDataHolder {
  Project getProject();

  PsiFile getContainingFile();

  boolean isValid();

  PsiElement getParent();

  ASTNode getNode();

  String getText();

  default int getTextLength() { return getText().length(); }

  TextRange getTextRange();

  default void delete() {}
}
