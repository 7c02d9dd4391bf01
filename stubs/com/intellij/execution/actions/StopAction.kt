// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.actions

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Stops the running processes of the project's run manager, and says on standard output how many ended. */
open class StopAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val running = e.project?.let { RunManagerImpl.getInstanceImpl(it).processes.filterNot { p -> p.isProcessTerminated } }.orEmpty()
    if (running.isEmpty()) return println("stop: no running process")
    // This stops them all, whereas the platform asks which one to stop when several are running.
    running.forEach { it.destroyProcess() }
    val ended = running.count { it.waitFor(5000) }
    println("stop: stopped $ended running process(es)" + if (ended < running.size) ", ${running.size - ended} did not end" else "")
  }
}
