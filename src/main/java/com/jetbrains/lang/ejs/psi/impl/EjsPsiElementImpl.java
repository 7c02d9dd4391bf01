package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.lang.ejs.psi.EjsPsiElement;
import org.jetbrains.annotations.NotNull;

/**
 * Base of the EJS PSI elements: a wrapper over one node of the EJS tree.
 */
public class EjsPsiElementImpl extends ASTWrapperPsiElement implements EjsPsiElement {
  public EjsPsiElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public IElementType getTokenType() {
    // Read from the wrapped node each time, so it always matches the node's current type.
    return getNode().getElementType();
  }
}
