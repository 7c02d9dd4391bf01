// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress

import kotlinx.coroutines.runBlocking

/** The progress of a task: its fraction, text and whether it was cancelled. */
interface ProgressIndicator {
  var isIndeterminate: Boolean
  var fraction: Double
  var text: String?
  val isCanceled: Boolean
  fun cancel()
}

/** The progress indicator of the task running on the current thread. */
class ProgressManager {
  private val current = ThreadLocal<ProgressIndicator?>()

  val progressIndicator: ProgressIndicator? get() = current.get()

  fun <T> runWithIndicator(indicator: ProgressIndicator, action: () -> T): T {
    val before = current.get()
    current.set(indicator)
    try { return action() } finally { current.set(before) }
  }

  companion object {
    private val instance = ProgressManager()
    @JvmStatic fun getInstance(): ProgressManager = instance
  }
}

/** Runs blocking [action] with a progress indicator of the calling coroutine. */
suspend fun <T> coroutineToIndicator(action: () -> T): T =
  ProgressManager.getInstance().runWithIndicator(com.intellij.openapi.wm.ex.ProgressIndicatorBase(), action)
