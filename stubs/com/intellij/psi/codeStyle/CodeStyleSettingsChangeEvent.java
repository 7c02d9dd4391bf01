// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class CodeStyleSettingsChangeEvent {
  private final Project project;
  private final VirtualFile virtualFile;

  public CodeStyleSettingsChangeEvent(Project project, VirtualFile virtualFile) { this.project = project; this.virtualFile = virtualFile; }

  public Project getProject() { return project; }

  public VirtualFile getVirtualFile() { return virtualFile; }
}
