// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css.browse;

import com.intellij.psi.PsiElement;

public enum ColorDeclarationType {
  HEX, RGB;

  public static ColorDeclarationType fromColorTerm(PsiElement element) {
    return element.getText() != null && element.getText().startsWith("rgb") ? RGB : HEX;
  }
}
