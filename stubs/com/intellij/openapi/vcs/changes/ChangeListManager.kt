// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vcs.changes

import com.intellij.openapi.project.Project

open class ChangeListManager {
  open fun areChangeListsEnabled(): Boolean = true

  companion object {
    @JvmStatic fun getInstance(project: Project): ChangeListManager = project.getService(ChangeListManager::class.java) ?: ChangeListManager()
  }
}
