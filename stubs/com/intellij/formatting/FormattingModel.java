// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;

public class FormattingModel {
  private final Block rootBlock;
  private final PsiFile file;

  public FormattingModel(Block rootBlock, PsiFile file) {
    this.rootBlock = rootBlock;
    this.file = file;
  }

  public Block getRootBlock() { return rootBlock; }

  public PsiFile getFile() { return file; }
}
