/*
 * Selects a file's node in a backend project view pane by visiting the pane's tree paths.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreePath

/** Selects a file in a backend project view pane. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) {
  /**
   * Stops at the first path whose last node is a project view node holding exactly this file.
   * Nodes of other types, or nodes with no file, never match.
   */
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> =
    pane.select({ path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT
      else TreeVisitor.Action.CONTINUE
    }, requestFocus)
}
