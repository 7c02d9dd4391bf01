// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.actions

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Stops the running processes of the project's run manager, and says so on standard output. */
open class StopAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val running = e.project?.let { RunManagerImpl.getInstanceImpl(it).processes.filterNot { p -> p.isProcessTerminated } }.orEmpty()
    if (running.isEmpty()) return println("stop: no running process")
    running.forEach { it.destroyProcess() }
    println("stop: stopped ${running.size} running process(es)")
  }
}
