// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable

abstract class ProjectViewNode<T : Any>(project: Project, value: T) : AbstractTreeNode<T>(project, value), Navigatable {
  open val virtualFile: VirtualFile? get() = null

  override fun navigate(requestFocus: Boolean) {}
}
