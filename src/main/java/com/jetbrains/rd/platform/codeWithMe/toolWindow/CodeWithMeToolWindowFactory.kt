package com.jetbrains.rd.platform.codeWithMe.toolWindow

import com.intellij.openapi.wm.RegisterToolWindowTask

/** The Code With Me tool window: who takes part in the session. */
class CodeWithMeToolWindowFactory {
  companion object {
    const val TOOL_WINDOW_ID = "CodeWithMe"

    @JvmStatic fun getToolWindowTask(): RegisterToolWindowTask = RegisterToolWindowTask(TOOL_WINDOW_ID)
  }
}
