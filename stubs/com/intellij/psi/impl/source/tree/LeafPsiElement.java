// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends LeafElement implements PsiElement {
  public LeafPsiElement(IElementType type, CharSequence text) { super(type, text); }

  @Override public ASTNode getNode() { return this; }

  @Override public String toString() { return "PsiElement(" + getElementType() + ")"; }
}
