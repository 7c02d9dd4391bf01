// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.PomManager;
import com.intellij.pom.event.PomModelEvent;
import com.intellij.pom.tree.TreeAspect;
import com.intellij.pom.tree.events.TreeChange;
import com.intellij.pom.tree.events.TreeChangeEvent;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.file.impl.FileManager;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one PSI file per virtual file of the project. */
public class PsiManagerEx extends PsiManager {
  private final Project project;
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();
  private final FileManager fileManager = new FileManager() {
    @Override public PsiFile getCachedPsiFile(VirtualFile file) { return files.get(file); }

    @Override public PsiFile findFile(VirtualFile file) { return PsiManagerEx.this.findFile(file); }
  };

  public PsiManagerEx(Project project) { this.project = project; }

  public static PsiManagerEx getInstanceEx(Project project) { return (PsiManagerEx)getInstance(project); }

  public FileManager getFileManager() { return fileManager; }

  @Override public Project getProject() { return project; }

  /** Reads the file again; the project's model listeners hear that its tree changed. */
  public void reloadFromDisk(PsiFile file) {
    // Nothing is read from disk here: the cached tree is dropped, and listeners hear that the
    // root's present children changed. The platform's reloadFromDisk reloads the file's document
    // from disk.
    if (file instanceof PsiFileImpl impl) impl.onContentReload();
    ASTNode root = file.getNode();
    if (root == null) return;
    List<ASTNode> children = new ArrayList<>();
    for (ASTNode child = root.getFirstChildNode(); child != null; child = child.getTreeNext()) children.add(child);
    TreeChange change = new TreeChange() {
      @Override public ASTNode[] getAffectedChildren() { return children.toArray(new ASTNode[0]); }

      @Override public ChangeInfo getChangeByChild(ASTNode child) { return () -> 0; }  // one kind of change: the contents
    };
    TreeChangeEvent event = new TreeChangeEvent() {
      @Override public ASTNode getRootElement() { return root; }

      @Override public ASTNode[] getChangedElements() { return new ASTNode[]{root}; }

      @Override public TreeChange getChangesByElement(ASTNode element) { return change; }
    };
    PomManager.getModel(project).fireModelChanged(new PomModelEvent(Map.of(new TreeAspect(), event)));
  }

  @Override public PsiFile findFile(VirtualFile file) {
    if (file == null || !file.isValid()) return null;
    // Entries are never removed here, so a virtual file keeps its first PSI object for as long as
    // the manager lives. The platform drops a file's PSI when the file or its view provider
    // changes.
    return files.computeIfAbsent(file, f -> {
      SingleRootFileViewProvider provider = new SingleRootFileViewProvider(this, f, true);
      return provider.getPsi(provider.getBaseLanguage());
    });
  }
}
