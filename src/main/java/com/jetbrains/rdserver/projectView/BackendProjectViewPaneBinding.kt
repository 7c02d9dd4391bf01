package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.PresentableNodeDescriptor
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** A client's copy of the project-view tree: children by node, updated in the background as the tree changes. */
class BackendProjectViewPaneBinding(private val session: ClientProjectSession) : LifetimedService() {
  data class ChildInfo(val node: Any, val text: String, val isLeaf: Boolean) {
    constructor(node: Any, fragments: List<PresentableNodeDescriptor.ColoredFragment>, isLeaf: Boolean) :
      this(node, fragments.joinToString("", transform = PrintNodeFunction), isLeaf)
  }

  val children = ViewableMap<Any, List<ChildInfo>>()
  val selectionChanged = Signal<Boolean>()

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
