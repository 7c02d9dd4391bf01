// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.file.impl.FileManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one PSI file per virtual file of the project. */
public class PsiManagerEx extends PsiManager {
  private final Project project;
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();
  private final FileManager fileManager = new FileManager() {
    @Override public PsiFile getCachedPsiFile(VirtualFile file) { return files.get(file); }

    @Override public PsiFile findFile(VirtualFile file) { return PsiManagerEx.this.findFile(file); }
  };

  public PsiManagerEx(Project project) { this.project = project; }

  public static PsiManagerEx getInstanceEx(Project project) { return (PsiManagerEx)getInstance(project); }

  public FileManager getFileManager() { return fileManager; }

  @Override public Project getProject() { return project; }

  @Override public PsiFile findFile(VirtualFile file) {
    if (file == null || !file.isValid()) return null;
    return files.computeIfAbsent(file, f -> {
      SingleRootFileViewProvider provider = new SingleRootFileViewProvider(this, f, true);
      return provider.getPsi(provider.getBaseLanguage());
    });
  }
}
