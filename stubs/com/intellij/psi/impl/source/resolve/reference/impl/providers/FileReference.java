// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

/** A path segment; renaming the file it names rewrites the element through its registered manipulator. */
public class FileReference implements PsiReference {
  private final PsiElement element;
  private final TextRange range;

  public FileReference(PsiElement element, int start, int end) {
    this.element = element;
    range = new TextRange(start, end);
  }

  @Override public PsiElement getElement() { return element; }

  @Override public TextRange getRangeInElement() { return range; }

  /**
   * Always null in this stub, so the segment names nothing. The platform's file reference resolves
   * to the file or directory the segment names.
   */
  @Override public PsiElement resolve() { return null; }

  @Override public String getCanonicalText() { return range.substring(element.getText()); }

  @Override public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    ElementManipulator<PsiElement> manipulator = ElementManipulators.getManipulator(element);
    if (manipulator == null) throw new IncorrectOperationException("no manipulator for " + element);
    return manipulator.handleContentChange(element, range, newElementName);
  }

  @Override public String toString() { return "FileReference(" + getCanonicalText() + ")"; }
}
