// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** A PSI file over the text of its view provider; the stand-in builds no tree below it. */
public class PsiFileImpl extends com.intellij.openapi.util.UserDataHolderBase implements PsiFile {
  private final FileViewProvider viewProvider;
  private PsiFile originalFile;

  public PsiFileImpl(FileViewProvider viewProvider) { this.viewProvider = viewProvider; }

  @Override public Project getProject() { return viewProvider.getManager().getProject(); }

  @Override public PsiFile getContainingFile() { return this; }

  @Override public boolean isValid() { return viewProvider.getVirtualFile().isValid(); }

  @Override public PsiElement getParent() { return null; }

  @Override public ASTNode getNode() { return null; }

  @Override public String getText() { return viewProvider.getContents().toString(); }

  @Override public TextRange getTextRange() { return new TextRange(0, getTextLength()); }

  @Override public boolean isPhysical() { return viewProvider.isEventSystemEnabled(); }

  @Override public FileViewProvider getViewProvider() { return viewProvider; }

  @Override public VirtualFile getVirtualFile() { return viewProvider.getVirtualFile(); }

  @Override public FileType getFileType() { return getVirtualFile().getFileType(); }

  @Override public PsiElement findElementAt(int offset) { return null; }

  @Override public PsiFile getOriginalFile() { return originalFile == null ? this : originalFile; }

  public void setOriginalFile(PsiFile original) { originalFile = original; }

  @Override public String toString() { return getClass().getSimpleName() + ":" + getVirtualFile().getName(); }
}
