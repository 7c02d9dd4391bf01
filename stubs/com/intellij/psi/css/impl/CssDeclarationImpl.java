// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.css.CssDeclaration;

public class CssDeclarationImpl extends ASTWrapperPsiElement implements CssDeclaration {
  public CssDeclarationImpl(ASTNode node) { super(node); }

  @Override public String getPropertyName() { return getText().substring(0, Math.max(0, getText().indexOf(':'))).trim(); }
}
