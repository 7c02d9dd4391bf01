// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.projectView

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel
import kotlin.io.path.name

/** The project tool window: the tree model of the project's items, rooted at the project: its folder's folders, then files, by name (`.git` is ignored, as the host ignores it). */
@Service(Service.Level.PROJECT)
class ProjectView(val project: Project) {
  /**
   * Read from disk once; unlike the platform's view, later changes to the folder never show here.
   */
  val treeModel = DefaultTreeModel(node(Path.of(project.basePath!!), project.name))

  private fun node(path: Path, text: String): DefaultMutableTreeNode = DefaultMutableTreeNode(text).apply {
    if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) Files.list(path).use { paths ->
      paths.filter { it.name != ".git" }.sorted(compareBy({ !Files.isDirectory(it, LinkOption.NOFOLLOW_LINKS) }, { it.name })).forEach { add(node(it, it.name)) }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ProjectView = project.getService(ProjectView::class.java)
  }
}
