// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.psi.PsiElement;

public class LanguageFormatting {
  public static final LanguageFormatting INSTANCE = new LanguageFormatting();
  private static final FormattingModelBuilder PLAIN = new FormattingModelBuilder() {};

  public FormattingModelBuilder forContext(PsiElement context) { return PLAIN; }
}
