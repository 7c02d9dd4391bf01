// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.progress.ProgressIndicator
import java.util.concurrent.CopyOnWriteArrayList

/** A progress indicator others can follow. */
abstract class ProgressIndicatorEx : ProgressIndicator() {
  abstract fun addCancelListener(listener: () -> Unit)
}

open class ProgressIndicatorBase : ProgressIndicatorEx() {
  private val cancelListeners = CopyOnWriteArrayList<() -> Unit>()

  override fun cancel() {
    if (!isCanceled) {
      super.cancel()
      cancelListeners.forEach { it() }
    }
  }

  override fun addCancelListener(listener: () -> Unit) { cancelListeners += listener }
}
