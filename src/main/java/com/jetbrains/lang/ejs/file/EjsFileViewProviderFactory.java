/*
 * Creates the three-language view provider for a file. The language argument is not read, because
 * the provider always sets EJS as its base.
 */
package com.jetbrains.lang.ejs.file;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;

public class EjsFileViewProviderFactory implements FileViewProviderFactory {
  @Override
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, Project project) {
    return new EjsFileViewProvider(project, file);
  }
}
