// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.actions

import com.intellij.execution.ExecutionManager
import com.intellij.execution.Executor
import com.intellij.execution.impl.RunManagerImpl
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Runs the project's selected run configuration with the executor: reports its start and tells the project's execution listeners; with none, says there is nothing to run. */
open class RunContextAction(private val executor: Executor) : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project
    val configuration = project?.let { RunManagerImpl.getInstanceImpl(it).selectedConfiguration }
      ?: return println("${executor.getId()}: nothing to run, the project has no selected run configuration")
    // This only reports the start; the platform's action launches a configuration made from the
    // context.
    println("${executor.getId()}: started ${configuration.name}")
    project.messageBus.syncPublisher(ExecutionManager.EXECUTION_TOPIC).processStarted(executor.getId())
  }
}
