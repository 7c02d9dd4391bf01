// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.progress.ProgressIndicator
import java.util.concurrent.CopyOnWriteArrayList

/** A progress indicator others can follow. */
interface ProgressIndicatorEx : ProgressIndicator {
  fun addCancelListener(listener: () -> Unit)
}

open class ProgressIndicatorBase : ProgressIndicatorEx {
  private val cancelListeners = CopyOnWriteArrayList<() -> Unit>()
  override var isIndeterminate: Boolean = true
  override var fraction: Double = 0.0
  override var text: String? = null
  override var isCanceled: Boolean = false
    protected set

  override fun cancel() {
    if (!isCanceled) {
      isCanceled = true
      cancelListeners.forEach { it() }
    }
  }

  override fun addCancelListener(listener: () -> Unit) { cancelListeners += listener }
}
