package com.jetbrains.liveEdit;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Synchronizer that works on whole files: every change schedules its file, and a flush syncs the
 * scheduled files at once.
 */
public abstract class FileBasedSynchronizer extends PsiSynchronizer {
  /**
   * Insertion order keeps files synced in the order first scheduled; the set drops repeat
   * schedules of one file. Guarded by its own monitor.
   */
  private final Set<PsiFile> pendingFiles = new LinkedHashSet<>();

  @Override
  public boolean schedule(int type, @NotNull PsiElement oldElement, @NotNull PsiElement newElement, @NotNull PsiFile file) {
    // Any change marks its whole file; the change type and elements are not used.
    return scheduleFile(file);
  }

  /**
   * Returns false when the file is already waiting for the next flush.
   */
  public boolean scheduleFile(@NotNull PsiFile file) {
    synchronized (pendingFiles) {
      return pendingFiles.add(file);
    }
  }

  /**
   * Drops the file from the pending ones; true if it was pending.
   */
  protected boolean removePending(@NotNull PsiFile file) {
    synchronized (pendingFiles) {
      return pendingFiles.remove(file);
    }
  }

  @Override
  public @Nullable Supplier<Set<PsiElement>> flushSyncTask() {
    List<PsiFile> files;
    synchronized (pendingFiles) {
      if (pendingFiles.isEmpty()) {
        // Null means there is nothing to sync.
        return null;
      }
      // Copy and clear under the lock, so files scheduled after this wait for the next flush and
      // sync runs without the lock.
      files = new ArrayList<>(pendingFiles);
      pendingFiles.clear();
    }
    return () -> {
      sync(files);
      return new LinkedHashSet<>(files);
    };
  }

  protected abstract void sync(@NotNull List<PsiFile> files);

  public static @NotNull CharSequence getChars(@NotNull PsiFile file) {
    return file.getViewProvider().getContents();
  }
}
