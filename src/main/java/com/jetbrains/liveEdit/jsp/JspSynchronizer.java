/*
 * Pushes edited JSP/JSPX files into built artifacts and then refreshes the running pages. On the
 * event thread it saves all documents, groups the still-valid files by project, and keeps only
 * files that belong to an artifact with a non-empty output path. Each project's kept files are
 * packaged into that project's artifacts. Once packaging finishes, a page reload is scheduled two
 * seconds later.
 */
package com.jetbrains.liveEdit.jsp;

import com.intellij.concurrency.JobScheduler;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.impl.artifacts.ArtifactBySourceFileFinder;
import com.intellij.packaging.impl.ui.actions.PackageFileWorker;
import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.containers.MostlySingularMultiMap;
import com.jetbrains.liveEdit.ApplicationInspector;
import com.jetbrains.liveEdit.FileBasedSynchronizer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class JspSynchronizer extends FileBasedSynchronizer {
  @Override
  public boolean canHandle(@NotNull FileType fileType, @NotNull Project project) {
    // Only the type's default extension is compared, so the project argument plays no part in the
    // decision.
    return fileType.getDefaultExtension().equals("jsp") || fileType.getDefaultExtension().equals("jspx");
  }

  @Override
  protected void sync(@NotNull final List<PsiFile> files) {
    ApplicationManager.getApplication().invokeLater(() -> {
      // Saving first means packaging reads the edited text from disk instead of stale file
      // contents.
      FileDocumentManager.getInstance().saveAllDocuments();
      final MostlySingularMultiMap<Project, VirtualFile> projectToFiles = new MostlySingularMultiMap<>();
      for (PsiFile file : files) {
        // Invalid PSI files, and those with no backing virtual file, are dropped without notice.
        final VirtualFile virtualFile = file.isValid() ? file.getVirtualFile() : null;
        if (virtualFile != null) {
          projectToFiles.add(file.getProject(), virtualFile);
        }
      }
      // With no valid files there is nothing to package and no reload to schedule.
      if (projectToFiles.isEmpty()) return;
      for (Project project: projectToFiles.keySet()) {
        final List<VirtualFile> result = new SmartList<>();
        // keep only files that belong to at least one artifact with an output path
        projectToFiles.processForKey(project, new Processor<VirtualFile>() {
          @Override
          public boolean process(VirtualFile file) {
            if (file != null) {
              for (Artifact artifact: ArtifactBySourceFileFinder.getInstance(project).findArtifacts(file)) {
                if (! StringUtil.isEmpty(artifact.getOutputPath())) {
                  result.add(file);
                  // One qualifying artifact is enough, so each file is added at most once;
                  // returning true keeps processing the remaining files.
                  return true;
                }
              }
            }
            return true;
          }
        });
        if (! result.isEmpty()) {
          // The reload runs on the scheduler's thread 2000 ms after packaging is done, not on the
          // event thread.
          PackageFileWorker.startPackagingFiles(project, result, ArtifactManager.getInstance(project).getArtifacts(), false)
            .doWhenDone(() -> JobScheduler.getScheduler().schedule(() -> ApplicationInspector.getInstance().reloadPages(project), 2000,
                                                                   TimeUnit.MILLISECONDS));
        }
      }
    });
  }
}
