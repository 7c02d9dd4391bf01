package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.ProjectView
import com.intellij.ide.util.treeView.PresentableNodeDescriptor
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.Task
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.projectViewModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeNode

/**
 * A client's copy of the project-view tree: children by node, updated in the background one change at a time, in the order the tree
 * model reports them, and sent to the client as its project-view pane.
 */
class BackendProjectViewPaneBinding(private val session: ClientProjectSession) : LifetimedService() {
  data class ChildInfo(val node: Any, val text: String, val isLeaf: Boolean) {
    constructor(node: Any, fragments: List<PresentableNodeDescriptor.ColoredFragment>, isLeaf: Boolean) :
      this(node, fragments.joinToString("", transform = PrintNodeFunction), isLeaf)
  }

  val children = ViewableMap<Any, List<ChildInfo>>()
  val selectionChanged = Signal<Boolean>()
  private val updates = Channel<RunFromSwingContextAction>(Channel.UNLIMITED)
  private val treeModel = ProjectView.getInstance(session.project).treeModel

  init {
    BackendProjectViewSync.getInstance(session.project)
    serviceLifetime.coroutineScope.launch { for (update in updates) update(this) }
    // The project view's tree changes reach the client's copy
    val listener = object : TreeModelListener {
      private fun infos(e: TreeModelEvent) = e.children.orEmpty().map { ChildInfo(it, it.toString(), (it as? TreeNode)?.isLeaf ?: true) }
      override fun treeNodesInserted(e: TreeModelEvent) = treeNodesInserted(e.treePath.lastPathComponent, false, infos(e))
      override fun treeNodesRemoved(e: TreeModelEvent) = treeNodesRemoved(e.treePath.lastPathComponent, false, infos(e))
      override fun treeNodesChanged(e: TreeModelEvent) {}
      override fun treeStructureChanged(e: TreeModelEvent) {}
    }
    sendPane()
    treeModel.addTreeModelListener(listener)
    serviceLifetime.onTermination { treeModel.removeTreeModelListener(listener) }
  }

  @Suppress("UNCHECKED_CAST")
  fun treeNodesInserted(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val body = TreeNodesInsertedSuspendLambda(this, node, isLeaf, children, null) as suspend () -> Unit
    updates.trySend(RunFromSwingContextAction(body))
  }

  @Suppress("UNCHECKED_CAST")
  fun treeNodesRemoved(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val body = TreeNodesRemovedSuspendLambda(this, node, isLeaf, children, null) as suspend () -> Unit
    updates.trySend(RunFromSwingContextAction(body))
  }

  @Suppress("UNCHECKED_CAST")
  suspend fun waitTreeModelReady() = coroutineScope(WaitTreeModelReadySuspendLambda(null) as suspend CoroutineScope.() -> Unit)

  fun treeNodesInsertedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    this.children[node] = this.children[node].orEmpty() + children
    sendPane()
  }

  fun treeNodesRemovedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val left = this.children[node].orEmpty() - children.toSet()
    if (left.isEmpty()) this.children.remove(node) else this.children[node] = left
    sendPane()
  }

  /** Writes the copy into the client's project-view model as its pane. */
  private fun sendPane() {
    fun item(node: Any, text: String): ProjectViewPaneModel.Item = ProjectViewPaneModel.Item(null, text, children[node].orEmpty().map { item(it.node, it.text) })
    val id = BackendProjectViewSync.getInstance(session.project).ID
    session.protocolModel.projectViewModel.panes[id] = ProjectViewPaneModel(id, 0, id, null, false, item(treeModel.root, treeModel.root.toString()))
  }

  /**
   * Tells the client the selection changed, so it asks for it again; [requestFocus] when it should also focus the pane. It is told after
   * the tree's changes reported before it, once the tree model is ready, in a task showing [selectingText].
   */
  fun firePaneSelectionChanged(requestFocus: Boolean) {
    updates.trySend(RunFromSwingContextAction {
      waitTreeModelReady()
      ProgressManager.getInstance().run(object : Task.Backgroundable(session.project, selectingText(), false) {
        override fun run(indicator: ProgressIndicator) = selectionChanged.fire(requestFocus)
      })
    })
  }

  /** The text shown while a selection is being made. */
  fun selectingText(): String = SelectSuspendingText()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendProjectViewPaneBinding = session.getService(BackendProjectViewPaneBinding::class.java)!!
  }
}
