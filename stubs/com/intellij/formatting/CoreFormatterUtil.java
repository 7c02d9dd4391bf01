// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class CoreFormatterUtil {
  /** A model over a document holding the element's text. */
  public static FormattingModel buildModel(FormattingModelBuilder builder, PsiElement element, TextRange range, CodeStyleSettings settings, FormattingMode mode) {
    Document document = new DocumentImpl(element.getText());
    return () -> () -> document;
  }
}
