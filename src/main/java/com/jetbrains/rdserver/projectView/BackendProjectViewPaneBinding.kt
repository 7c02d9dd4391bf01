package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.ProjectView
import com.intellij.ide.util.treeView.PresentableNodeDescriptor
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeNode

/** A client's copy of the project-view tree: children by node, updated in the background as the tree changes. */
class BackendProjectViewPaneBinding(private val session: ClientProjectSession) : LifetimedService() {
  data class ChildInfo(val node: Any, val text: String, val isLeaf: Boolean) {
    constructor(node: Any, fragments: List<PresentableNodeDescriptor.ColoredFragment>, isLeaf: Boolean) :
      this(node, fragments.joinToString("", transform = PrintNodeFunction), isLeaf)
  }

  val children = ViewableMap<Any, List<ChildInfo>>()
  val selectionChanged = Signal<Boolean>()

  init {
    BackendProjectViewSync.getInstance(session.project)
    // The project view's tree changes reach the client's copy
    val treeModel = ProjectView.getInstance(session.project).treeModel
    val listener = object : TreeModelListener {
      private fun infos(e: TreeModelEvent) = e.children.orEmpty().map { ChildInfo(it, it.toString(), (it as? TreeNode)?.isLeaf ?: true) }
      override fun treeNodesInserted(e: TreeModelEvent) = treeNodesInserted(e.treePath.lastPathComponent, false, infos(e))
      override fun treeNodesRemoved(e: TreeModelEvent) = treeNodesRemoved(e.treePath.lastPathComponent, false, infos(e))
      override fun treeNodesChanged(e: TreeModelEvent) {}
      override fun treeStructureChanged(e: TreeModelEvent) {}
    }
    treeModel.addTreeModelListener(listener)
    serviceLifetime.onTermination { treeModel.removeTreeModelListener(listener) }
  }

  @Suppress("UNCHECKED_CAST")
  fun treeNodesInserted(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val body = TreeNodesInsertedSuspendLambda(this, node, isLeaf, children, null) as suspend () -> Unit
    serviceLifetime.coroutineScope.launch(block = RunFromSwingContextAction(body)::invoke)
  }

  @Suppress("UNCHECKED_CAST")
  fun treeNodesRemoved(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val body = TreeNodesRemovedSuspendLambda(this, node, isLeaf, children, null) as suspend () -> Unit
    serviceLifetime.coroutineScope.launch(block = RunFromSwingContextAction(body)::invoke)
  }

  @Suppress("UNCHECKED_CAST")
  suspend fun waitTreeModelReady() = coroutineScope(WaitTreeModelReadySuspendLambda(null) as suspend CoroutineScope.() -> Unit)

  fun treeNodesInsertedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    this.children[node] = this.children[node].orEmpty() + children
  }

  fun treeNodesRemovedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val left = this.children[node].orEmpty() - children.toSet()
    if (left.isEmpty()) this.children.remove(node) else this.children[node] = left
  }

  /** Tells the client the selection changed, so it asks for it again; [requestFocus] when it should also focus the pane. */
  fun firePaneSelectionChanged(requestFocus: Boolean) = selectionChanged.fire(requestFocus)

  /** The text shown while a selection is being made. */
  fun selectingText(): String = SelectSuspendingText()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendProjectViewPaneBinding = session.getService(BackendProjectViewPaneBinding::class.java)!!
  }
}
