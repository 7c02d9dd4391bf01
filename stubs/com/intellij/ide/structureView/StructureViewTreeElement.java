// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.structureView;

import com.intellij.psi.PsiElement;

public interface StructureViewTreeElement {
  PsiElement getValue();

  String getPresentableText();

  StructureViewTreeElement[] getChildren();
}
