// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class JSBlockStatement extends ASTWrapperPsiElement {
  public JSBlockStatement(ASTNode node) { super(node); }
}
