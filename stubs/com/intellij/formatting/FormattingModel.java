// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.psi.PsiFile;

public class FormattingModel {
  private final Block rootBlock;
  private final FormattingDocumentModel documentModel;

  public FormattingModel(Block rootBlock, PsiFile file) {
    this.rootBlock = rootBlock;
    DocumentImpl document = new DocumentImpl(file.getText());
    this.documentModel = () -> document;
  }

  public Block getRootBlock() { return rootBlock; }

  public FormattingDocumentModel getDocumentModel() { return documentModel; }
}
