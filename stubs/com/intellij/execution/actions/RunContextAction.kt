// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.actions

import com.intellij.execution.ExecutionManager
import com.intellij.execution.Executor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Runs the configuration of the context with the executor; here it reports the start, and tells the project's execution listeners. */
open class RunContextAction(private val executor: Executor) : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    println("${executor.getId()}: started the configuration of the context")
    e.project?.messageBus?.syncPublisher(ExecutionManager.EXECUTION_TOPIC)?.processStarted(executor.getId())
  }
}
