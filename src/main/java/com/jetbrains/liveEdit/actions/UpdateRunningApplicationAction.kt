package com.jetbrains.liveEdit.actions

import com.intellij.execution.configurations.RunProfile
import com.intellij.icons.AllIcons
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.project.Project
import com.intellij.util.PlatformUtils
import com.intellij.util.containers.ContainerUtil
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.liveEdit.ApplicationInspector
import com.jetbrains.liveEdit.update.UpdateConfigurationProvider
import org.jetbrains.concurrency.Promise

/**
 * A toolbar action that asks ApplicationInspector to update running JavaScript debug processes.
 * Its text and enablement depend on whether the event carries a run profile, and when it does, on
 * the registered update configuration providers. update decides visibility and actionPerformed
 * starts the updates, both through the same project and profile data. doUpdate keeps a shared
 * concurrent set so a process whose update is still pending is not updated again.
 */
class UpdateRunningApplicationAction : AnAction("Update application", null, AllIcons.Javaee.UpdateRunningApplication) {
  // processes with an update still in progress; further updates for them are skipped
  private val blackListedDebugProcesses = ContainerUtil.newConcurrentSet<XDebugProcess>()
  /**
   * The extension list is read once, when the action is created, and reused on each update call.
   */
  private val updateConfigurationProviders = UpdateConfigurationProvider.EP_NAME.extensions

  private fun getDebugProcess(project: Project): XDebugProcess? {
    return XDebuggerManager.getInstance(project).currentSession?.debugProcess
  }

  override fun update(e: AnActionEvent) {
    val project = e.getData(CommonDataKeys.PROJECT) ?: return
    val presentation = e.presentation
    val runProfile = e.getData(LangDataKeys.RUN_PROFILE)
    // With no run profile, the action shows whenever at least one JavaScript debug process exists,
    // and its label gains a suffix outside WebStorm.
    if (runProfile == null) {
      presentation.text = "Update Application" + if (PlatformUtils.isWebStorm()) "" else " (Live Edit)"
      presentation.setEnabledAndVisible(!XDebuggerManager.getInstance(project).getDebugProcesses(JavaScriptDebugProcess::class.java).isEmpty())
    }
    else {
      // The first provider that supports the profile sets the text. The action is enabled only if
      // a debugger session is current.
      for (updateConfigurationProvider in updateConfigurationProviders) {
        if (updateConfigurationProvider.isSupported(runProfile)) {
          presentation.text = "Update '${runProfile.name}'"
          presentation.isVisible = true
          presentation.isEnabled = getDebugProcess(project) != null
          return
        }
      }
      // No provider supports this profile, so the action is hidden.
      presentation.setEnabledAndVisible(false)
    }
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.getData(CommonDataKeys.PROJECT) ?: return
    val runProfile = e.getData(LangDataKeys.RUN_PROFILE)
    // Without a profile, every JavaScript debug process is updated. With one, only the current
    // session's process is updated, and only if it is a JavaScript process.
    if (runProfile == null) {
      for (debugProcess in XDebuggerManager.getInstance(project).getDebugProcesses(JavaScriptDebugProcess::class.java)) {
        doUpdate(debugProcess)
      }
    }
    else {
      val debugProcess = getDebugProcess(project)
      if (debugProcess is JavaScriptDebugProcess<*>) {
        doUpdate(debugProcess)
      }
    }
  }

  private fun doUpdate(debugProcess: JavaScriptDebugProcess<*>) {
    if (blackListedDebugProcesses.contains(debugProcess)) {
      return
    }

    val callback = ApplicationInspector.getInstance().updateApplication(debugProcess)
    // A process is only added to the set while its promise is pending. An update that has already
    // settled leaves nothing behind, and onProcessed removes the entry after success or failure.
    if (callback.state == Promise.State.PENDING) {
      blackListedDebugProcesses.add(debugProcess)
      callback.onProcessed {
        blackListedDebugProcesses.remove(debugProcess)
      }
    }
  }
}
