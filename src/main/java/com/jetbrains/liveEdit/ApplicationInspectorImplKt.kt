/*
 * Helpers for finding the project's JavaScript debug processes that can take a live update.
 * processDebugProcesses filters each process by its main VM and its update configuration before
 * calling the consumer.
 */
package com.jetbrains.liveEdit

import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import com.jetbrains.liveEdit.update.UpdateConfiguration
import com.jetbrains.liveEdit.update.getUpdateConfiguration
import org.jetbrains.debugger.Vm
import kotlin.reflect.KClass

val LOG = Logger.getInstance(ApplicationInspectorImpl::class.java)

internal fun getBrowserChromeDebugProcesses(project: Project) = XDebuggerManager.getInstance(project).getDebugProcesses(BrowserChromeDebugProcess::class.java)

/**
 * The consumer gets the process, its main VM and its configuration. It runs only for processes of
 * aClass that pass both checks below, in the order the debugger manager returns them.
 */
internal fun  <T : JavaScriptDebugProcess<*>> processDebugProcesses(project: Project, aClass: KClass<T>, consumer: (process: T, vm: Vm, updateConfiguration: UpdateConfiguration) -> Unit) {
  for (debugProcess in XDebuggerManager.getInstance(project).getDebugProcesses(aClass.java)) {
    @Suppress("EXPERIMENTAL_API_USAGE")
    val vm: Vm = debugProcess.mainVm ?: continue
    val updateConfiguration = getUpdateConfiguration(debugProcess)
    // A missing configuration or a DISABLED policy both leave the process out.
    if (updateConfiguration != null && updateConfiguration.policy != UpdatePolicy.DISABLED) {
      consumer(debugProcess, vm, updateConfiguration)
    }
  }


}
