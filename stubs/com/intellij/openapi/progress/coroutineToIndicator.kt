// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress

/** Runs blocking [action] with a progress indicator of the calling coroutine. */
suspend fun <T> coroutineToIndicator(action: () -> T): T =
  ProgressManager.getInstance().runWithIndicator(com.intellij.openapi.wm.ex.ProgressIndicatorBase(), action)
