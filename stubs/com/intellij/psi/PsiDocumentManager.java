// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Documents are always committed in the stand-in, so waiting callers run at once. */
public class PsiDocumentManager {
  private final Project project;

  private PsiDocumentManager(Project project) { this.project = project; }

  /**
   * Gives a new instance on each call, unlike the platform's one per project; it keeps no state
   * besides the project.
   */
  public static PsiDocumentManager getInstance(Project project) { return new PsiDocumentManager(project); }

  public void performWhenAllCommitted(Runnable action) { action.run(); }

  public boolean isCommitted(Document document) { return true; }

  public void performForCommittedDocument(Document document, Runnable action) { action.run(); }

  /** The project's PSI file of the file whose document this is. */
  public PsiFile getPsiFile(Document document) {
    VirtualFile file = FileDocumentManager.getInstance().getFile(document);
    return file == null ? null : PsiManager.getInstance(project).findFile(file);
  }
}
