// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.util;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.TokenType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PsiTreeUtil {
  private PsiTreeUtil() {}

  public static PsiElement skipWhitespacesBackward(PsiElement element) {
    if (element == null) return null;
    PsiElement prev = element.getPrevSibling();
    while (prev instanceof PsiWhiteSpace) prev = prev.getPrevSibling();
    return prev;
  }

  public static <T extends PsiElement> Collection<T> findChildrenOfType(PsiElement element, Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElement child : element.getChildren()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
      result.addAll(findChildrenOfType(child, aClass));
    }
    return result;
  }

  public static boolean hasErrorElements(PsiElement element) { return element.getNode() != null && hasErrors(element.getNode()); }

  private static boolean hasErrors(ASTNode node) {
    if (node.getElementType() == TokenType.ERROR_ELEMENT) return true;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) if (hasErrors(child)) return true;
    return false;
  }

  @SafeVarargs
  public static <T extends PsiElement> T getNonStrictParentOfType(PsiElement element, Class<? extends T>... classes) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      for (Class<? extends T> c : classes) if (c.isInstance(e)) return c.cast(e);
    }
    return null;
  }

  /**
   * This and getNonStrictParentOfType climb past the PsiFile into folders; the platform stops
   * there and returns null.
   */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    for (PsiElement e = strict ? element.getParent() : element; e != null; e = e.getParent()) if (aClass.isInstance(e)) return aClass.cast(e);
    return null;
  }
}
