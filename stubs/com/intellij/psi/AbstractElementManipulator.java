// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

/**
 * The platform gives getRangeInElement a whole-element default; here each subclass must supply it.
 */
public abstract class AbstractElementManipulator<T extends PsiElement> implements ElementManipulator<T> {
  public T handleContentChange(T element, String newContent) throws IncorrectOperationException {
    return handleContentChange(element, getRangeInElement(element), newContent);
  }
}
