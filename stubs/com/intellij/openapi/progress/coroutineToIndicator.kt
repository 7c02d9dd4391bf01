// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.progress

import com.intellij.openapi.wm.ex.ProgressIndicatorBase

/** Runs blocking [action] with a new progress indicator as the current one. */
suspend fun <T> coroutineToIndicator(action: () -> T): T =
  ProgressManager.getInstance().runWithIndicator(ProgressIndicatorBase(), action)
