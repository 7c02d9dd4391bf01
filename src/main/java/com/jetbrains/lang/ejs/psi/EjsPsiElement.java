/*
 * Base type for EJS elements; each one reports its token type.
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public interface EjsPsiElement extends PsiElement {
  IElementType getTokenType();
}
