/*
 * Defines the extension point through which synchronizers for particular file types plug into live
 * edit, each deciding through canHandle whether it serves a file type in a project.
 */
package com.jetbrains.liveEdit;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PsiSynchronizer {
  public static final ExtensionPointName<PsiSynchronizer> EP_NAME = ExtensionPointName.create("com.jetbrains.liveEdit.synchronizer");

  public abstract boolean canHandle(@NotNull FileType fileType, @NotNull Project project);

  public abstract boolean schedule(int type, @NotNull PsiElement oldElement, @NotNull PsiElement newElement, @NotNull PsiFile file);

  public abstract @Nullable Supplier<Set<PsiElement>> flushSyncTask();

  public void reload(@NotNull VirtualFile file, @NotNull Project project) {
    // The default reload saves documents, deploys the file and reloads every page of the project,
    // marked as an explicit user reload.
    PageReloader.reloadBelongsTo(file, project, true);
  }

  public static @Nullable PsiSynchronizer get(@NotNull FileType fileType, @NotNull Project project) {
    // The first registered extension that accepts the type wins, so registration order settles
    // overlaps; null means no synchronizer applies.
    for (PsiSynchronizer synchronizer : EP_NAME.getExtensions()) {
      if (synchronizer.canHandle(fileType, project)) {
        return synchronizer;
      }
    }
    return null;
  }
}
