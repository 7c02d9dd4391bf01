// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

import com.intellij.openapi.util.UserDataHolder;
import java.util.ArrayList;
import java.util.List;

/** A PSI element over its tree node; the tree navigation is answered from the node. */
public interface PsiElement extends UserDataHolder {
  /**
   * Leaf tokens are included here as well; in IntelliJ some implementations return only composite
   * children.
   */
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  ASTNode getNode();

  default Language getLanguage() { return getNode().getElementType().getLanguage(); }

  default PsiElement getParent() { return psi(getNode().getTreeParent()); }

  default PsiElement getFirstChild() { return psi(getNode().getFirstChildNode()); }

  default PsiElement getLastChild() { return psi(getNode().getLastChildNode()); }

  default PsiElement getPrevSibling() { return psi(getNode().getTreePrev()); }

  default PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode n = getNode().getFirstChildNode(); n != null; n = n.getTreeNext()) result.add(n.getPsi());
    return result.toArray(EMPTY_ARRAY);
  }

  default PsiFile getContainingFile() {
    for (ASTNode n = getNode(); n != null; n = n.getTreeParent()) if (n.getPsi() instanceof PsiFile file) return file;
    return null;
  }

  default String getText() { return getNode().getText(); }

  default TextRange getTextRange() { return getNode().getTextRange(); }

  default int getTextLength() { return getNode().getTextLength(); }

  default int getTextOffset() { return getNode().getStartOffset(); }

  default PsiReference[] getReferences() { return PsiReference.EMPTY_ARRAY; }

  /** The leaf at [offset] within this element (relative to its start). */
  default PsiElement findElementAt(int offset) {
    ASTNode node = getNode();
    if (offset < 0 || offset >= node.getTextLength()) return null;
    int absolute = node.getStartOffset() + offset;
    while (node.getFirstChildNode() != null) {
      ASTNode child = node.getFirstChildNode();
      while (child != null && child.getStartOffset() + child.getTextLength() <= absolute) child = child.getTreeNext();
      if (child == null) return null;
      node = child;
    }
    return node.getPsi();
  }

  private static PsiElement psi(ASTNode node) { return node == null ? null : node.getPsi(); }

  default Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getViewProvider().getProject();
  }

  /**
   * Always true in this stub; in IntelliJ an element becomes invalid once its file is reparsed or
   * deleted.
   */
  default boolean isValid() { return true; }

  /**
   * Does nothing in this stub; in IntelliJ it removes the element from its tree or throws
   * IncorrectOperationException.
   */
  default void delete() {}
}
