// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.event.TreeModelListener
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** Visits tree paths, deciding for each whether to go on. */
fun interface TreeVisitor {
  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }

  fun visit(path: TreePath): Action
}

/** A tree model loaded in the background; the stand-in loads it at once. */
class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> {
    val root = model.root ?: return Promises.resolvedPromise(null)
    fun walk(path: TreePath): TreePath? {
      // SKIP_SIBLINGS still lets the next sibling be visited here, unlike the platform, which
      // skips the remaining siblings.
      when (visitor.visit(path)) {
        TreeVisitor.Action.INTERRUPT -> return path
        TreeVisitor.Action.CONTINUE -> {}
        else -> return null
      }
      val node = path.lastPathComponent
      for (i in 0 until model.getChildCount(node)) walk(path.pathByAddingChild(model.getChild(node, i)))?.let { return it }
      return null
    }
    return Promises.resolvedPromise(walk(TreePath(root)))
  }

  override fun addTreeModelListener(l: TreeModelListener?) = model.addTreeModelListener(l)
}

/** Keeps a selection when its rows are rebuilt; the stand-in's does nothing. */
class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
