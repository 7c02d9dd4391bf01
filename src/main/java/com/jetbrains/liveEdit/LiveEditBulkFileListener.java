/*
 * Listens for file-system changes after they are applied and turns content edits of CSS or script
 * files into live-edit work. Each event is kept only if it is a content change, its file name maps
 * to a CSS or script file type, a project can be guessed for it where liveEditManager is operable,
 * and the file resolves to non-plain-text PSI. Surviving files are grouped by project. Later, on
 * the application's UI thread, each project that is still open gets one liveEditManager.schedule
 * call once all its documents are committed.
 */
package com.jetbrains.liveEdit;

import com.intellij.javascript.debugger.JsFileUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPlainText;
import com.intellij.psi.css.CssFileType;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class LiveEditBulkFileListener implements BulkFileListener {
  private final LiveEditManager liveEditManager;

  LiveEditBulkFileListener(@NotNull LiveEditManager liveEditManager) {
    this.liveEditManager = liveEditManager;
  }

  @Override
  public void after(@NotNull List<? extends VFileEvent> events) {
    // Global check first, so a disabled manager skips all file-type and project lookups for the
    // whole batch.
    if (!liveEditManager.isOperable()) {
      return;
    }

    // Stays null until the first matching file, so a batch with no relevant edits allocates
    // nothing; ContainerUtil.isEmpty below treats null as empty.
    List<PsiFile> psiFiles = null;
    for (VFileEvent event : events) {
      if (event instanceof VFileContentChangeEvent) {
        VirtualFile file = ((VFileContentChangeEvent)event).getFile();
        // The type comes from the file name only, not its content.
        FileType fileType = FileTypeManager.getInstance().getFileTypeByFileName(file.getNameSequence());
        if (fileType != CssFileType.INSTANCE && !JsFileUtil.isScript(fileType)) {
          continue;
        }

        Project project = ProjectUtil.guessProjectForContentFile(file, fileType);
        if (project == null || !liveEditManager.isOperable(project)) {
          continue;
        }

        PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
        // A file whose PSI is plain text is dropped even if its name matched a CSS or script type.
        if (psiFile == null || psiFile instanceof PsiPlainText) {
          continue;
        }

        if (psiFiles == null) {
          psiFiles = new SmartList<>();
        }
        psiFiles.add(psiFile);
      }
    }

    if (ContainerUtil.isEmpty(psiFiles)) {
      return;
    }

    // Grouping gives each project a single schedule call with all of its files from this batch,
    // instead of one call per file.
    MultiMap<Project, PsiFile> projectToPsiFiles = MultiMap.createSmart();
    for (PsiFile psiFile : psiFiles) {
      projectToPsiFiles.putValue(psiFile.getProject(), psiFile);
    }

    ApplicationManager.getApplication().invokeLater(() -> {
      for (Project project : projectToPsiFiles.keySet()) {
        // The project may have been closed between the event and this deferred run.
        if (project.isDisposed()) {
          continue;
        }
        Collection<PsiFile> psiFilesPerProject = projectToPsiFiles.get(project);
        // Scheduling waits until documents and PSI agree, so the manager sees the edited content.
        PsiDocumentManager.getInstance(project).performWhenAllCommitted(() -> liveEditManager.schedule(psiFilesPerProject, project));
      }
    });
  }
}
