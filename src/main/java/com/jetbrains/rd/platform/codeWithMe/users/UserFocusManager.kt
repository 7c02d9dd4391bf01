package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.jetbrains.codeWithMe.model.RdUserFocus
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.OptProperty

/** Where this user's attention is (the tool window last shown), and showing where another user's is. */
open class UserFocusManager(val project: Project) : LifetimedService() {
  val currentFocus = OptProperty<RdUserFocus>()

  init {
    // The subscription ends when this service is disposed.
    project.messageBus.connect(this).subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      // Each tool window shown replaces the focus; hiding one does not change it.
      override fun toolWindowShown(toolWindow: ToolWindow) = currentFocus.set(RdUserFocus(toolWindow.id))
    })
  }

  /** Shows the tool window of [focus]. */
  fun highlightFocus(focus: RdUserFocus) {
    // An id with no tool window on this side does nothing.
    ToolWindowManager.getInstance(project).getToolWindow(focus.toolWindowId)?.show()
  }

  /** The tool window the followed user has active; none known here. */
  open fun getLeadActiveToolWindowId(): String? = null
}
