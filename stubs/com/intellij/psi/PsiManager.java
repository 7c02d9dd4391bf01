// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiManagerEx;

public abstract class PsiManager {
  private static final Key<PsiManagerEx> KEY = Key.create("PsiManager");

  public static synchronized PsiManager getInstance(Project project) {
    PsiManagerEx manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new PsiManagerEx(project));
    return manager;
  }

  public abstract Project getProject();

  public abstract PsiFile findFile(VirtualFile file);
}
