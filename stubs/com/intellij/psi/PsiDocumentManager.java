// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

/** Documents are always committed in the stand-in, so waiting callers run at once. */
public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  public static PsiDocumentManager getInstance(Project project) { return INSTANCE; }

  public void performWhenAllCommitted(Runnable action) { action.run(); }

  public boolean isCommitted(Document document) { return true; }

  public void performForCommittedDocument(Document document, Runnable action) { action.run(); }

  public PsiFile getPsiFile(Document document) { return null; }
}
