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

/**
 * A client's copy of the project-view tree: children by node, updated in the background one change at a time, in the order the tree
 * model reports them, and sent to the client as its project-view pane.
 */
class BackendProjectViewPaneBinding(private val session: ClientProjectSession) : LifetimedService() {
  /** A node as the tree held it when reported: its text, its [index] among its parent's children, and its own [children]. */
  data class ChildInfo(val node: Any, val text: String, val isLeaf: Boolean, val index: Int = 0, val children: List<ChildInfo> = emptyList()) {
    constructor(node: Any, fragments: List<PresentableNodeDescriptor.ColoredFragment>, isLeaf: Boolean) :
      this(node, fragments.joinToString("", transform = PrintNodeFunction), isLeaf)
  }

  /**
   * Keys are the tree's nodes, matched by equals; leaves and childless nodes have no entry.
   */
  val children = ViewableMap<Any, List<ChildInfo>>()
  val selectionChanged = Signal<Boolean>()
  /**
   * Unlimited, so trySend from the tree listener never fails for capacity and never blocks the
   * thread reporting changes.
   */
  private val updates = Channel<RunFromSwingContextAction>(Channel.UNLIMITED)
  private val treeModel = ProjectView.getInstance(session.project).treeModel

  init {
    // Makes sure the sync service, with its follower subscription, exists before this binding
    // starts.
    BackendProjectViewSync.getInstance(session.project)
    // A single consumer runs each update to completion before the next, in the order sent.
    serviceLifetime.coroutineScope.launch { for (update in updates) update(this) }
    // The copy starts from the tree as it is, and the project view's tree changes reach it
    remember(info(treeModel.root, 0))
    val listener = object : TreeModelListener {
      // an inserted node comes with its subtree; a removed or changed one needs only its own text
      private fun infos(e: TreeModelEvent) = e.children.orEmpty().mapIndexed { i, it -> info(it, e.childIndices[i]) }
      // Only a node's identity and text are used, so index 0 and no children are enough.
      private fun nodes(e: TreeModelEvent) = e.children.orEmpty().map { ChildInfo(it, it.toString(), treeModel.isLeaf(it)) }
      override fun treeNodesInserted(e: TreeModelEvent) = treeNodesInserted(e.treePath.lastPathComponent, false, infos(e))
      override fun treeNodesRemoved(e: TreeModelEvent) = treeNodesRemoved(e.treePath.lastPathComponent, false, nodes(e))
      override fun treeNodesChanged(e: TreeModelEvent) {
        val node = e.treePath.lastPathComponent
        val changed = nodes(e).associateBy { it.node }
        updates.trySend(RunFromSwingContextAction {
          // Only nodes already in the parent's list get new text; unknown parents and nodes are
          // left alone.
          children[node]?.let { list -> children[node] = list.map { changed[it.node]?.let { new -> it.copy(text = new.text) } ?: it } }
          sendPane()
        })
      }
      // a node whose structure changed is read again with its subtree, which replaces the copy's
      override fun treeStructureChanged(e: TreeModelEvent) {
        // Read now with index 0; only the node's own children list is replaced, so its entry in
        // its parent's list keeps its old text.
        val info = info(e.treePath.lastPathComponent, 0)
        updates.trySend(RunFromSwingContextAction {
          // Forget drops every descendant's list first, so nodes gone from the new subtree do not
          // linger.
          forget(info.node)
          remember(info)
          sendPane()
        })
      }
    }
    // The client gets the starting copy before any change is queued.
    sendPane()
    treeModel.addTreeModelListener(listener)
    serviceLifetime.onTermination { treeModel.removeTreeModelListener(listener) }
  }

  @Suppress("UNCHECKED_CAST")
  fun treeNodesInserted(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    // The isLeaf flag is passed along, but the background step does not read it.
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
    val list = this.children[node].orEmpty().toMutableList()
    // Indices are final positions, applied in ascending order. Example: [A, B] with X at 0 and Y
    // at 2 gives [X, A, B], then [X, A, Y, B].
    children.forEach { list.add(it.index, it); remember(it) }
    this.children[node] = list
    sendPane()
  }

  fun treeNodesRemovedBackground(node: Any, isLeaf: Boolean, children: List<ChildInfo>) {
    val removed = children.map { it.node }.toSet()
    val left = this.children[node].orEmpty().filter { it.node !in removed }
    // An emptied list is removed rather than stored, matching remember, which never stores empty
    // lists.
    if (left.isEmpty()) this.children.remove(node) else this.children[node] = left
    // The removed nodes' whole subtrees leave the copy.
    removed.forEach(::forget)
    sendPane()
  }

  /** [node] as the tree holds it now, at [index] of its parent, with its subtree. */
  private fun info(node: Any, index: Int): ChildInfo =
    ChildInfo(node, node.toString(), treeModel.isLeaf(node), index, (0 until treeModel.getChildCount(node)).map { info(treeModel.getChild(node, it), it) })

  private fun remember(info: ChildInfo) {
    if (info.children.isNotEmpty()) children[info.node] = info.children
    info.children.forEach(::remember)
  }

  private fun forget(node: Any) {
    // Recursion depth follows the depth of the tree.
    children.remove(node)?.forEach { forget(it.node) }
  }

  /** Writes the copy into the client's project-view model as its pane. */
  private fun sendPane() {
    // The whole pane is rebuilt from the copy on every change; the root's text is read from the
    // tree itself, not from the copy.
    fun item(node: Any, text: String): ProjectViewPaneModel.Item = ProjectViewPaneModel.Item(null, text, children[node].orEmpty().map { item(it.node, it.text) })
    val id = BackendProjectViewSync.getInstance(session.project).ID
    // Each send replaces the pane under the same id.
    session.protocolModel.projectViewModel.panes[id] = ProjectViewPaneModel(id, 0, id, null, false, item(treeModel.root, treeModel.root.toString()))
  }

  /**
   * Tells the client the selection changed, so it asks for it again; [requestFocus] when it should also focus the pane. It is told after
   * the tree's changes reported before it, once the tree model is ready, in a task showing [selectingText].
   */
  fun firePaneSelectionChanged(requestFocus: Boolean) {
    updates.trySend(RunFromSwingContextAction {
      // Waits inside the queue, so later tree changes are held until this one is done.
      waitTreeModelReady()
      ProgressManager.getInstance().run(object : Task.Backgroundable(session.project, selectingText(), false) {
        // Fired on the background task's thread.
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
