// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

public interface CssDeclaration extends PsiElement {
  String getPropertyName();
}
