// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public abstract class MultiplePsiFilesPerDocumentFileViewProvider extends SingleRootFileViewProvider {
  protected MultiplePsiFilesPerDocumentFileViewProvider(Project project, VirtualFile file, Language baseLanguage) { super(project, file, baseLanguage); }

  @Override public abstract Set<Language> getLanguages();
}
