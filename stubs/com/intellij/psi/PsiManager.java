// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The PSI of a project's files: a plain file element per virtual file. */
public class PsiManager {
  private final Project project;
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

  public PsiManager(Project project) { this.project = project; }

  public static PsiManager getInstance(Project project) {
    PsiManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new PsiManager(project));
    return manager;
  }

  private static final com.intellij.openapi.util.Key<PsiManager> KEY = com.intellij.openapi.util.Key.create("PsiManager");

  public Project getProject() { return project; }

  public PsiFile findFile(VirtualFile file) {
    return files.computeIfAbsent(file, f -> new PsiFile() {
      @Override public Project getProject() { return project; }
      @Override public PsiFile getContainingFile() { return this; }
      @Override public VirtualFile getVirtualFile() { return f; }
      @Override public PsiDirectory getContainingDirectory() { return null; }
    });
  }
}
