// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;

public class FormattingModel {
  private final Block rootBlock;

  public FormattingModel(Block rootBlock, PsiFile file) {
    this.rootBlock = rootBlock;
  }

  public Block getRootBlock() { return rootBlock; }
}
