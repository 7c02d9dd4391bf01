// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.*;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.List;

/** A view of the project tool window: a tree of the project's items. */
public abstract class AbstractProjectViewPane implements Disposable {
  protected static final Logger LOG = Logger.getInstance(AbstractProjectViewPane.class);
  protected final Project myProject;
  protected JTree myTree;

  /** A pane whose selection of an element completes later. */
  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }

  protected AbstractProjectViewPane(Project project) { myProject = project; }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract JComponent createComponent();

  public abstract Object createSelectInTarget();

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return false; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return false; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return false; }
  public boolean supportsSortByType() { return false; }
  public boolean supportsSortByTime() { return false; }

  /**
   * This stub does nothing, whereas the platform registers the pane's tree with DnDManager as a
   * drag source and a drop target.
   */
  protected void enableDnD() {}

  public JTree getTree() { return myTree; }

  public void uiDataSnapshot(DataSink sink) {}

  public <T extends AbstractTreeNode<?>> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> result = new ArrayList<>();
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return result;
    for (TreePath path : paths) {
      Object last = path.getLastPathComponent();
      Object value = last instanceof DefaultMutableTreeNode node ? node.getUserObject() : last;
      if (nodeClass.isInstance(value)) result.add(nodeClass.cast(value));
    }
    return result;
  }

  @Override public void dispose() { myTree = null; }
}
