// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Runs requests after a delay on a pooled thread until its parent is disposed. */
open class Alarm(threadToUse: ThreadToUse, parentDisposable: Disposable) : Disposable {
  enum class ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "Alarm").apply { isDaemon = true } }

  @Volatile
  var isDisposed = false
    private set

  init {
    Disposer.register(parentDisposable, this)
  }

  fun addRequest(request: () -> Unit, delayMillis: Int) {
    if (!isDisposed) executor.schedule({ if (!isDisposed) request() }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }

  override fun dispose() {
    isDisposed = true
    executor.shutdownNow()
  }
}
