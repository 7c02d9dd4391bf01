// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution

import com.intellij.util.messages.Topic

/** Told of each configuration started, by the id of the executor it runs under. */
interface ExecutionListener {
  fun processStarted(executorId: String)
}

object ExecutionManager {
  /** The starts of a project's configurations, on the project's bus. */
  @JvmField val EXECUTION_TOPIC = Topic("execution", ExecutionListener::class.java)
}
