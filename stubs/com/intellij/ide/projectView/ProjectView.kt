// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.projectView

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

/** The project tool window: the tree model of the project's items, rooted at the project. */
@Service(Service.Level.PROJECT)
class ProjectView(val project: Project) {
  val treeModel = DefaultTreeModel(DefaultMutableTreeNode(project.name))

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ProjectView = project.getService(ProjectView::class.java)
  }
}
