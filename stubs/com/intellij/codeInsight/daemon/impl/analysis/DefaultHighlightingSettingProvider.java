// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class DefaultHighlightingSettingProvider {
  public abstract FileHighlightingSetting getDefaultSetting(Project project, VirtualFile file);
}
