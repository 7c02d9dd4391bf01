package com.jetbrains.rd.platform.codeWithMe.toolWindow

import com.intellij.openapi.wm.RegisterToolWindowTask

/** The participants tool window: who takes part in the session. */
class CodeWithMeToolWindowFactory {
  companion object {
    /**
     * The tool window is registered and found by this id, so it must stay stable.
     */
    const val TOOL_WINDOW_ID = "Participants"

    @JvmStatic fun getToolWindowTask(): RegisterToolWindowTask = RegisterToolWindowTask(TOOL_WINDOW_ID)
  }
}
