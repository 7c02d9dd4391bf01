// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class CoreFormatterUtil {
  public static FormattingModel buildModel(FormattingModelBuilder builder, PsiElement element, TextRange range, CodeStyleSettings settings, FormattingMode mode) {
    // The range and mode are ignored here.
    return builder.createModel(element, settings);
  }
}
