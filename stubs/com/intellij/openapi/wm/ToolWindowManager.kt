// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key

class RegisterToolWindowTask(val id: String, val anchor: String = "right", val canCloseContent: Boolean = false)

class ToolWindow(val id: String) {
  var isVisible: Boolean = true
    private set

  fun show() { isVisible = true }
  fun hide() { isVisible = false }
}

/** The project's tool windows by id. */
class ToolWindowManager private constructor() {
  private val windows = LinkedHashMap<String, ToolWindow>()

  fun registerToolWindow(task: RegisterToolWindowTask): ToolWindow = windows.getOrPut(task.id) { ToolWindow(task.id) }

  fun getToolWindow(id: String): ToolWindow? = windows[id]

  companion object {
    private val KEY = Key.create<ToolWindowManager>("ToolWindowManager")

    @JvmStatic fun getInstance(project: Project): ToolWindowManager = synchronized(project) {
      project.getUserData(KEY) ?: ToolWindowManager().also { project.putUserData(KEY, it) }
    }
  }
}
