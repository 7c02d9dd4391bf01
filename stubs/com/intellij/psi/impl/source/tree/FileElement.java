// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

public class FileElement extends CompositeElement {
  public FileElement(IElementType type) { super(type); }

  public void setFile(PsiFile file) { setPsi(file); }
}
