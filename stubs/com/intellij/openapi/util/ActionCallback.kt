// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util

/** The outcome of an asynchronous UI operation: done or rejected. */
class ActionCallback {
  var isDone: Boolean = false
    private set
  var isRejected: Boolean = false
    private set

  fun setDone(): ActionCallback = apply { if (!isRejected) isDone = true }
  fun setRejected(): ActionCallback = apply { if (!isDone) isRejected = true }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().setDone()
    @JvmField val REJECTED: ActionCallback = ActionCallback().setRejected()
  }
}
