// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/** A file of one language of a view provider; its tree is parsed when first asked for. */
public class PsiFileImpl implements PsiFile {
  private final FileViewProvider viewProvider;
  private IElementType contentElementType;
  private FileElement tree;

  public PsiFileImpl(IElementType contentElementType, FileViewProvider viewProvider) {
    this.contentElementType = contentElementType;
    this.viewProvider = viewProvider;
  }

  public void setContentElementType(IElementType type) {
    contentElementType = type;
    tree = null;
  }

  @Override public synchronized ASTNode getNode() {
    if (tree == null) {
      tree = (FileElement)((IFileElementType)contentElementType).parseContents(this);
      tree.setFile(this);
    }
    return tree;
  }

  @Override public Language getLanguage() { return contentElementType.getLanguage(); }

  @Override public FileViewProvider getViewProvider() { return viewProvider; }

  @Override public String getName() { return viewProvider.getVirtualFile().getName(); }

  @Override public FileType getFileType() { return null; }

  @Override public String toString() { return getLanguage().getID() + "File:" + getName(); }
}
