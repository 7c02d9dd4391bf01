package com.jetbrains.rdserver.actions.timestamps

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession

/** The project-view nodes a client had selected when it asked for an action. */
class BackendProjectViewSelection(private val nodes: List<AbstractTreeNode<*>>) {
  /**
   * The session is not used; any session gets the same nodes.
   */
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> = nodes
}
