// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.intellij.testFramework.LightVirtualFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A file in one language (its parser definition's file, or a plain one made from the file type); subclasses may hold more. */
public class SingleRootFileViewProvider implements FileViewProvider {
  private final Project project;
  private final VirtualFile file;
  private final Language baseLanguage;
  private final Map<Language, PsiFile> files = new HashMap<>();
  /**
   * The project-and-language constructor leaves this false, so its files report they are not
   * physical; IntelliJ's two-argument constructor defaults it to true.
   */
  private boolean eventSystemEnabled;

  public SingleRootFileViewProvider(Project project, VirtualFile file, Language baseLanguage) {
    this.project = project;
    this.file = file;
    this.baseLanguage = baseLanguage;
  }

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, boolean eventSystemEnabled) {
    this(manager.getProject(), file, languageOf(file));
    this.eventSystemEnabled = eventSystemEnabled;
  }

  private static Language languageOf(VirtualFile file) {
    if (file instanceof LightVirtualFile light && light.getLanguage() != null) return light.getLanguage();
    return file.getFileType() instanceof LanguageFileType type ? type.getLanguage() : null;
  }

  @Override public Project getProject() { return project; }

  @Override public VirtualFile getVirtualFile() { return file; }

  @Override public CharSequence getContents() {
    Document document = FileDocumentManager.getInstance().getCachedDocument(file);
    return document != null ? document.getCharsSequence() : file.loadText();
  }

  @Override public Language getBaseLanguage() { return baseLanguage; }

  @Override public Set<Language> getLanguages() { return baseLanguage == null ? Set.of() : Set.of(baseLanguage); }

  @Override public synchronized PsiFile getPsi(Language language) {
    if (baseLanguage != null && !getLanguages().contains(language)) return null;
    return files.computeIfAbsent(baseLanguage == null ? null : language, this::createFile);
  }

  protected PsiFile createFile(Language language) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition != null) return definition.createFile(this);
    FileType type = file.getFileType();
    return type == PlainTextFileType.INSTANCE ? new PsiPlainTextFileImpl(this) : new PsiFileImpl(this);
  }

  @Override public PsiElement findElementAt(int offset, Language language) {
    PsiFile psi = getPsi(language);
    return psi == null ? null : psi.findElementAt(offset);
  }

  @Override public boolean isEventSystemEnabled() { return eventSystemEnabled; }
}
