package com.jetbrains.liveEdit;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * File synchronizer whose files are sent to the application one by one, each as a whole. Files
 * with syntax errors are kept aside as incorrect until they are fixed.
 */
public abstract class InSingleFileBasedSynchronizer extends FileBasedSynchronizer {
  /**
   * Concurrent set, so it can be changed and copied without a lock; callers get a copy.
   */
  private final Set<VirtualFile> incorrectFiles = ConcurrentHashMap.newKeySet();

  public @NotNull Collection<VirtualFile> getIncorrectFiles() {
    return new ArrayList<>(incorrectFiles);
  }

  /**
   * The file's text, or null if it has syntax errors; either way it is no longer pending.
   */
  public @Nullable CharSequence getFileTextIfValidAndRemoveRelatedPendingElements(@NotNull PsiFile file) {
    // Removed from pending before the check, so a file with errors is dropped from the next flush
    // and only marked incorrect.
    removePending(file);
    if (PsiTreeUtil.hasErrorElements(file)) {
      incorrectFiles.add(file.getViewProvider().getVirtualFile());
      return null;
    }
    incorrectFiles.remove(file.getViewProvider().getVirtualFile());
    return getChars(file);
  }

  @Override
  protected void sync(@NotNull List<PsiFile> files) {
    Map<Project, List<VirtualFile>> projectToFiles = new LinkedHashMap<>();
    for (PsiFile file : files) {
      // Invalid files are skipped and their incorrect mark is left as it was.
      if (!file.isValid()) {
        continue;
      }
      VirtualFile virtualFile = file.getViewProvider().getVirtualFile();
      // Files with errors are still passed to update; only their incorrect mark differs.
      if (PsiTreeUtil.hasErrorElements(file)) {
        incorrectFiles.add(virtualFile);
      }
      else {
        incorrectFiles.remove(virtualFile);
      }
      // Grouped by project in the order first seen, so update runs once per project.
      projectToFiles.computeIfAbsent(file.getProject(), p -> new ArrayList<>()).add(virtualFile);
    }
    projectToFiles.forEach(this::update);
  }

  protected abstract void update(@NotNull Project project, @NotNull Collection<VirtualFile> files);
}
