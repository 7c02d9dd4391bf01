// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

/** One reference per '/'-separated segment of an element's text. */
public class FileReferenceSet {
  private final PsiElement element;

  public FileReferenceSet(PsiElement element) { this.element = element; }

  public FileReference[] getAllReferences() {
    List<FileReference> result = new ArrayList<>();
    String text = element.getText();
    int start = 0;
    for (int slash = text.indexOf('/'); ; slash = text.indexOf('/', start)) {
      int end = slash < 0 ? text.length() : slash;
      if (end > start) result.add(new FileReference(element, start, end));
      if (slash < 0) break;
      start = slash + 1;
    }
    return result.toArray(new FileReference[0]);
  }
}
