/*
 * Accepts only CSS files. Once the base class has grouped changed files by project, it passes them
 * to the inspector service as a CSS update, with itself as the synchronizer argument.
 */
package com.jetbrains.liveEdit;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.css.CssFileType;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

/**
 * Sends changed stylesheets to the pages that use them.
 */
public class CssSynchronizer extends InSingleFileBasedSynchronizer {
  @Override
  public boolean canHandle(@NotNull FileType fileType, @NotNull Project project) {
    // Compared by identity with the single CSS file type instance.
    return fileType == CssFileType.INSTANCE;
  }

  @Override
  protected void update(@NotNull Project project, @NotNull Collection<VirtualFile> files) {
    ApplicationInspector.getInstance().scheduleUpdateCss(project, files, this);
  }
}
