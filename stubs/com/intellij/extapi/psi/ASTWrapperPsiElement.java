// Stand-in for the host platform: written from the callers in this project.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;

public class ASTWrapperPsiElement extends UserDataHolderBase implements PsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(ASTNode node) { myNode = node; }

  @Override public ASTNode getNode() { return myNode; }

  protected <T> T findChildByClass(Class<T> aClass) {
    for (ASTNode n = myNode.getFirstChildNode(); n != null; n = n.getTreeNext()) if (aClass.isInstance(n.getPsi())) return aClass.cast(n.getPsi());
    return null;
  }

  @Override public String toString() { return getClass().getSimpleName() + "(" + myNode.getElementType() + ")"; }
}
