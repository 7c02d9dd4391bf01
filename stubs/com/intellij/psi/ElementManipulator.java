// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface ElementManipulator<T extends PsiElement> {
  T handleContentChange(T element, TextRange range, String newContent) throws IncorrectOperationException;

  TextRange getRangeInElement(T element);
}
