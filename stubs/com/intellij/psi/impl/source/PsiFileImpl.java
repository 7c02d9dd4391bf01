// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/** A file of one language of a view provider; its tree is parsed when first asked for (none without a content type). */
public class PsiFileImpl extends UserDataHolderBase implements PsiFile {
  private final FileViewProvider viewProvider;
  private IElementType contentElementType;
  private FileElement tree;
  private long parsedStamp;
  private PsiFile originalFile;

  public PsiFileImpl(IElementType contentElementType, FileViewProvider viewProvider) {
    this.contentElementType = contentElementType;
    this.viewProvider = viewProvider;
  }

  public PsiFileImpl(FileViewProvider viewProvider) { this(null, viewProvider); }

  public void setContentElementType(IElementType type) {
    contentElementType = type;
    tree = null;
  }

  /** The tree, parsed again when the file's document changed since (documents are committed at once). */
  @Override public synchronized ASTNode getNode() {
    Document document = FileDocumentManager.getInstance().getCachedDocument(viewProvider.getVirtualFile());
    long stamp = document == null ? parsedStamp : document.getModificationStamp();
    if ((tree == null || stamp != parsedStamp) && contentElementType != null) {
      tree = (FileElement)((IFileElementType)contentElementType).parseContents(this);
      tree.setFile(this);
      parsedStamp = stamp;
    }
    return tree;
  }

  /** The file's text was read again: the next look at the tree parses it anew. */
  public synchronized void onContentReload() { tree = null; }

  @Override public Language getLanguage() { return contentElementType != null ? contentElementType.getLanguage() : viewProvider.getBaseLanguage(); }

  @Override public FileViewProvider getViewProvider() { return viewProvider; }

  @Override public String getName() { return viewProvider.getVirtualFile().getName(); }

  @Override public FileType getFileType() { return getVirtualFile().getFileType(); }

  @Override public PsiFile getContainingFile() { return this; }

  /**
   * Always null in this stub, so walks up the parents end at the file. The platform's file returns
   * the directory that contains it.
   */
  @Override public PsiElement getParent() { return null; }

  @Override public String getText() { return getNode() != null ? getNode().getText() : viewProvider.getContents().toString(); }

  @Override public int getTextLength() { return getText().length(); }

  @Override public TextRange getTextRange() { return new TextRange(0, getTextLength()); }

  @Override public boolean isValid() { return getVirtualFile().isValid(); }

  @Override public PsiElement findElementAt(int offset) { return getNode() == null ? null : PsiFile.super.findElementAt(offset); }

  @Override public PsiFile getOriginalFile() { return originalFile == null ? this : originalFile; }

  public void setOriginalFile(PsiFile original) { originalFile = original; }

  @Override public String toString() {
    return contentElementType != null ? getLanguage().getID() + "File:" + getName() : getClass().getSimpleName() + ":" + getName();
  }
}
