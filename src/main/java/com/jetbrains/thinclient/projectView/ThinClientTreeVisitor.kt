/*
 * A tree visitor that looks for the node carrying one backend id.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node with a backend id. */
class ThinClientTreeVisitor(private val model: ThinClientProjectViewPaneBinding.Model, private val id: Int) : TreeVisitor {
  /**
   * Other node types, and nodes with a null id, never match.
   */
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id == id) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
}
