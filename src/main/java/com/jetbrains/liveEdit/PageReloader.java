/*
 * Saves all open documents, deploys the changed files through Deployer when one exists, and then
 * runs a follow-up task, by default a page reload through ApplicationInspector. The single-file
 * path builds its task with createSaveTask and the list path with saveFiles. Both run their work
 * on the event dispatch thread, except that createReloadBelongsToProject returns the task for the
 * caller to run.
 */
package com.jetbrains.liveEdit;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.ui.AppUIUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageReloader {
  public static @NotNull Runnable createReloadBelongsToProject(@NotNull PsiElement element, boolean explicitReloadByUser) {
    return createReloadBelongsToProject(element, null, explicitReloadByUser);
  }

  public static @NotNull Runnable createReloadBelongsToProject(@NotNull PsiElement element, @Nullable String selector, boolean explicitReloadByUser) {
    Project project = element.getProject();
    // The task deploys the element's containing file, then reloads either all project pages or,
    // given a selector, the pages picked by reloadPagesContainingElement.
    return createSaveTask(element.getContainingFile().getViewProvider().getVirtualFile(), project, domTask(project, selector), explicitReloadByUser);
  }
  
  public static void save(List<PsiFile> files, Condition<List<PsiFile>> actualizer, Runnable after) {
    saveFiles(files, after, false, actualizer);
  }

  private static Runnable domTask(@NotNull Project project, @Nullable String selector) {
    return () -> {
      ApplicationInspector inspector = ApplicationInspector.getInstance();
      if (selector == null) {
        inspector.reloadPages(project);
      }
      else {
        inspector.reloadPagesContainingElement(project, selector);
      }
    };
  }

  public static void reloadBelongsTo(@NotNull VirtualFile virtualFile, @NotNull Project project, boolean explicitReloadByUser) {
    save(virtualFile, project, domTask(project, null), explicitReloadByUser);
  }

  public static void save(@NotNull VirtualFile virtualFile, @NotNull Project project, @NotNull Runnable after, boolean explicitReloadByUser) {
    AppUIUtil.invokeOnEdt(createSaveTask(virtualFile, project, after, explicitReloadByUser));
  }

  private static @NotNull Runnable createSaveTask(@NotNull VirtualFile virtualFile, @NotNull Project project, @NotNull Runnable after, boolean explicitReloadByUser) {
    return () -> {
      // A disposed project ends the task without running after.
      if (project.isDisposed()) {
        return;
      }

      FileDocumentManager.getInstance().saveAllDocuments();
      Deployer deployer = Deployer.getInstance();
      if (deployer == null) {
        after.run();
      }
      else {
        // after runs only once deployment succeeds; a failed deploy leaves it unrun.
        deployer.deploy(virtualFile, project, explicitReloadByUser).onSuccess(o -> after.run());
      }
    };
  }

  private static void saveFiles(List<PsiFile> files, Runnable after, boolean explicitReloadByUser, Condition<List<PsiFile>> actualizer) {
    AppUIUtil.invokeOnEdt(() -> {
      // A false result from actualizer cancels the whole save, deploy and follow-up.
      if (!actualizer.value(files))
        return;

      FileDocumentManager.getInstance().saveAllDocuments();
      Deployer deployer = Deployer.getInstance();
      if (deployer == null) {
        after.run();
      }
      else {
        // The callback completes after files.size() done signals and then runs after once. Invalid
        // files and files of disposed projects signal at once, and every other file signals when
        // its deploy succeeds, so one failed deploy keeps after from running.
        ActionCallback callback = new ActionCallback(files.size());
        callback.doWhenDone(after);
        Runnable setDoneRunnable = callback.createSetDoneRunnable();
        for (PsiFile file : files) {
          if (!file.isValid() || file.getProject().isDisposed()) {
            callback.setDone();
          }
          else {
            deployer.deploy(file, explicitReloadByUser).onSuccess(o -> setDoneRunnable.run());
          }
        }
      }
    });
  }
}
