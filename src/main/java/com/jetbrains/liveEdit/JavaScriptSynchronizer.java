/*
 * Accepts script files and, after the base class groups changes by project, hands them to the
 * inspector service as a script update. It passes itself along as the synchronizer.
 */
package com.jetbrains.liveEdit;

import com.intellij.javascript.debugger.JsFileUtil;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

/**
 * Hot-swaps changed scripts into the running application.
 */
public class JavaScriptSynchronizer extends InSingleFileBasedSynchronizer {
  @Override
  public boolean canHandle(@NotNull FileType fileType, @NotNull Project project) {
    // Whatever JsFileUtil counts as a script file type qualifies.
    return JsFileUtil.isScript(fileType);
  }

  @Override
  protected void update(@NotNull Project project, @NotNull Collection<VirtualFile> files) {
    ApplicationInspector.getInstance().scheduleUpdateScrips(project, files, this);
  }
}
