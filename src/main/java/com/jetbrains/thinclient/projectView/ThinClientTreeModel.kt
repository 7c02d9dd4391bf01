/*
 * Presents a backend project view pane as a Swing tree model. The root node is built lazily from
 * the binding's root item and cached until invalidate clears it. Each child query rebuilds the
 * children from the node. Listeners hear of changes only through invalidate and refresh.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The backend's project view as a Swing tree model. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()
  private var root: ThinClientProjectViewNode? = null

  /**
   * After invalidate the cache is null, so the next call builds and keeps a fresh root.
   */
  override fun getRoot(): Any = root ?: ThinClientProjectViewNode(binding.project, binding.model.root).also { root = it }
  override fun getChild(parent: Any, index: Int): Any = children(parent)[index]
  override fun getChildCount(parent: Any): Int = children(parent).size
  override fun isLeaf(node: Any): Boolean = children(node).isEmpty()
  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}
  override fun getIndexOfChild(parent: Any, child: Any): Int = children(parent).indexOf(child)
  override fun addTreeModelListener(l: TreeModelListener) { listeners += l }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }

  private fun children(node: Any): List<Any> = (node as ThinClientProjectViewNode).getChildren().toList()

  /** Rebuilds the whole tree. */
  fun invalidate() {
    root = null
    // Calling getRoot here builds the new root, so every listener's event carries that fresh root
    // as its path.
    listeners.forEach { it.treeStructureChanged(TreeModelEvent(this, arrayOf(getRoot()))) }
  }

  fun runOrInvokeLater(action: () -> Unit) = if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)

  fun refresh(paths: List<TreePath>, structure: Boolean) = paths.forEach { path ->
    val event = TreeModelEvent(this, path)
    // If structure is true, the subtree under each path is reported as rebuilt; if false, only the
    // nodes are reported as changed.
    listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
  }
}
