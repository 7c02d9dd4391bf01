package com.jetbrains.thinclient.toolWindow

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.startup.StartupActivity
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.rd.platform.codeWithMe.toolWindow.CodeWithMeToolWindowFactory
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.thinclient.util.ThinClientProjectUtil

/**
 * Registers the Code With Me tool window (hidden) for the project on startup,
 * unless the project check says to skip it.
 */
class ThinClientCodeWithMeToolWindowStartupActivity : StartupActivity.DumbAware {
    override fun runActivity(project: Project) {
        project.lifetime.launchOnUi {
            if (!ThinClientProjectUtil.Companion.shouldSkipCodeWithMeToolWindow(project))
                ToolWindowManager.getInstance(project).registerToolWindow(CodeWithMeToolWindowFactory.getToolWindowTask()).hide()
        }
    }
}
