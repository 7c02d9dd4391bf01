// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.JavascriptFormattingModelBuilder;
import com.intellij.psi.PsiElement;

/** Formatters from the descriptor, and the host's own for JavaScript. */
public class LanguageFormatting extends LanguageExtension<FormattingModelBuilder> {
  public static final LanguageFormatting INSTANCE = new LanguageFormatting();
  private static final FormattingModelBuilder JAVASCRIPT = new JavascriptFormattingModelBuilder();

  private LanguageFormatting() { super("com.intellij.lang.formatter"); }

  public FormattingModelBuilder forContext(Language language, PsiElement context) {
    return language == JavascriptLanguage.INSTANCE ? JAVASCRIPT : forLanguage(language);
  }

  /** The context language's formatter, or one that keeps the text as written where none is registered. */
  public FormattingModelBuilder forContext(PsiElement context) {
    FormattingModelBuilder builder = forContext(context.getLanguage(), context);
    // Never null here; the platform's version returns null where no formatter is registered.
    return builder != null ? builder : (element, settings) -> new FormattingModel(null, element.getContainingFile());
  }
}
