// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** Stops the selected running process; the stand-in runs none, so it reports that on standard output. */
open class StopAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    println("stop: no running process")
  }
}
