// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiPlainText;

public class PsiPlainTextFileImpl extends PsiFileImpl implements PsiPlainText {
  public PsiPlainTextFileImpl(FileViewProvider viewProvider) { super(viewProvider); }
}
