package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.ProjectViewPaneModel

/** A node of a backend project view, with the backend's id and, for files, the client's view of the file. */
class ThinClientProjectViewNode(project: Project, item: ProjectViewPaneModel.Item, val virtualFile: VirtualFile? = null)
  : AbstractTreeNode<ProjectViewPaneModel.Item>(project, item) {
  /**
   * Null when the backend item has no id.
   */
  val id: Int? get() = value.id

  /**
   * Children are new nodes without a file. `project!!` throws for a node without a project.
   */
  override fun getChildren(): Collection<AbstractTreeNode<*>> = value.children.map { ThinClientProjectViewNode(project!!, it) }

  override fun toString(): String = value.name
}
