// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

/** The tool windows of a project: the descriptor names the implementation. */
abstract class ToolWindowManager {
  abstract val toolWindowIds: Array<String>

  abstract fun getToolWindow(id: String?): ToolWindow?

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = project.getService(ToolWindowManager::class.java)
  }
}

interface ToolWindowFactory {
  fun shouldBeAvailable(project: Project): Boolean = true

  fun init(toolWindow: ToolWindow) {}

  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}

  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
}
