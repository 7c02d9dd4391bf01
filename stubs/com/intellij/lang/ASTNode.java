// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public interface ASTNode {
  IElementType getElementType();

  String getText();

  int getStartOffset();

  int getTextLength();

  TextRange getTextRange();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  PsiElement getPsi();
}
