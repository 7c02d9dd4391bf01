// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafElement;

public final class DebugUtil {
  private DebugUtil() {}

  /** The PSI tree, one element a line, leaves with their text. */
  public static String psiToString(PsiElement root) {
    StringBuilder sb = new StringBuilder();
    print(root, "", sb);
    return sb.toString();
  }

  private static void print(PsiElement element, String indent, StringBuilder sb) {
    sb.append(indent).append(element);
    if (element instanceof LeafElement) sb.append("('").append(element.getText().replace("\n", "\\n")).append("')");
    sb.append('\n');
    for (PsiElement child : element.getChildren()) print(child, indent + "  ", sb);
  }
}
