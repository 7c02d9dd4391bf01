// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.TokenType;

public class PsiErrorElementImpl extends CompositeElement implements PsiErrorElement {
  private final String description;

  public PsiErrorElementImpl(String description) {
    super(TokenType.ERROR_ELEMENT);
    this.description = description;
  }

  @Override public String getErrorDescription() { return description; }

  @Override public ASTNode getNode() { return this; }

  @Override public PsiElement getPsi() { return this; }

  @Override public String toString() { return "PsiErrorElement:" + description; }
}
