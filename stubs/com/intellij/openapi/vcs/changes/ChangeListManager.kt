// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vcs.changes

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path

/** The project's change lists: the default one when the project folder is under version control (a `.git` in it or above). */
@Service(Service.Level.PROJECT)
open class ChangeListManager(project: Project) {
  val changeLists: MutableList<String> = generateSequence(project.basePath?.let { Path.of(it).toAbsolutePath() }) { it.parent }
    .any { Files.exists(it.resolve(".git")) }.let { if (it) mutableListOf("Changes") else mutableListOf() }

  open fun areChangeListsEnabled(): Boolean = changeLists.isNotEmpty()

  companion object {
    @JvmStatic fun getInstance(project: Project): ChangeListManager = project.getService(ChangeListManager::class.java)
  }
}
