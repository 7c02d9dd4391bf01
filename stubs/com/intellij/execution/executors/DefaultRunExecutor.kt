// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.executors

import com.intellij.execution.Executor

class DefaultRunExecutor : Executor() {
  override fun getId(): String = EXECUTOR_ID

  companion object {
    const val EXECUTOR_ID = "Run"
    /**
     * A new executor each call, unlike the platform's single registered one.
     */
    @JvmStatic fun getRunExecutorInstance(): Executor = DefaultRunExecutor()
  }
}
