// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A file in one language; subclasses may hold more. */
public class SingleRootFileViewProvider implements FileViewProvider {
  private final Project project;
  private final VirtualFile file;
  private final Language baseLanguage;
  private final Map<Language, PsiFile> files = new HashMap<>();

  public SingleRootFileViewProvider(Project project, VirtualFile file, Language baseLanguage) {
    this.project = project;
    this.file = file;
    this.baseLanguage = baseLanguage;
  }

  @Override public Project getProject() { return project; }

  @Override public VirtualFile getVirtualFile() { return file; }

  @Override public CharSequence getContents() { return file instanceof LightVirtualFile light ? light.getContent() : ""; }

  @Override public Language getBaseLanguage() { return baseLanguage; }

  @Override public Set<Language> getLanguages() { return Set.of(baseLanguage); }

  @Override public synchronized PsiFile getPsi(Language language) {
    if (!getLanguages().contains(language)) return null;
    return files.computeIfAbsent(language, this::createFile);
  }

  protected PsiFile createFile(Language language) { return LanguageParserDefinitions.INSTANCE.forLanguage(language).createFile(this); }

  @Override public PsiElement findElementAt(int offset, Language language) {
    PsiFile psi = getPsi(language);
    return psi == null ? null : psi.findElementAt(offset);
  }
}
