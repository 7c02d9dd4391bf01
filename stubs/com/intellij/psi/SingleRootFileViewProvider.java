// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.intellij.psi.impl.source.html.HtmlFileImpl;
import com.intellij.testFramework.LightVirtualFile;

/** One file, one PSI root made by the stand-in from the file type. */
public class SingleRootFileViewProvider implements FileViewProvider {
  private final PsiManager manager;
  private final VirtualFile file;
  private final boolean eventSystemEnabled;
  private PsiFile psi;

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, boolean eventSystemEnabled) {
    this.manager = manager;
    this.file = file;
    this.eventSystemEnabled = eventSystemEnabled;
  }

  @Override public VirtualFile getVirtualFile() { return file; }

  @Override public PsiManager getManager() { return manager; }

  @Override public Language getBaseLanguage() {
    if (file instanceof LightVirtualFile light) return light.getLanguage();
    FileType type = file.getFileType();
    return type instanceof LanguageFileType lft ? lft.getLanguage() : null;
  }

  @Override public synchronized PsiFile getPsi(Language language) {
    if (psi == null) {
      FileType type = file.getFileType();
      psi = type == HtmlFileType.INSTANCE ? new HtmlFileImpl(this) : type == PlainTextFileType.INSTANCE ? new PsiPlainTextFileImpl(this) : new PsiFileImpl(this);
    }
    return psi;
  }

  @Override public CharSequence getContents() {
    Document document = FileDocumentManager.getInstance().getCachedDocument(file);
    return document != null ? document.getCharsSequence() : file.loadText();
  }

  @Override public boolean isEventSystemEnabled() { return eventSystemEnabled; }
}
