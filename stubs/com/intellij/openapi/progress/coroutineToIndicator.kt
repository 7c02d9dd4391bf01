// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress

/** Runs blocking [action] with a new progress indicator as the current one. */
suspend fun <T> coroutineToIndicator(action: () -> T): T =
  ProgressManager.getInstance().runWithIndicator(com.intellij.openapi.wm.ex.ProgressIndicatorBase(), action)
