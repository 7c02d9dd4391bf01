// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();
}
