/*
 * Lets the platform rewrite a file-path element's text in place, treating the whole element as the
 * editable range.
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class EjsElementManipulator extends AbstractElementManipulator<EjsPsiFilePath> {

  /**
   * The range argument is not used: newContent replaces the whole first child, but only when that
   * child is a leaf; otherwise nothing changes and the same element is returned.
   */
  public EjsPsiFilePath handleContentChange(@NotNull final EjsPsiFilePath element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    final PsiElement child = element.getFirstChild();
    if (child instanceof LeafElement) {
      ((LeafElement) child).replaceWithText(newContent);
    }
    return element;
  }

  @NotNull
  public TextRange getRangeInElement(@NotNull final EjsPsiFilePath element) {
    // Runs from offset 0 to the element's length, so an 8-character path gives [0, 8).
    return TextRange.from(0, element.getTextLength());
  }

}
