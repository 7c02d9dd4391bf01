// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.util.concurrent.CancellationException
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /**
   * Empty here, while the platform installs the tree's keyboard actions.
   */
  @JvmStatic fun installActions(tree: JTree) {}

  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val model = tree.model as? AsyncTreeModel ?: return Promises.cancelledPromise()
    val result = AsyncPromise<TreePath>()
    model.accept(visitor, true).onSuccess { if (it != null) { tree.expandPath(it.parentPath); result.setResult(it) } else result.setError(CancellationException()) }
    return result
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
