/*
 * Runs the marker swap as a write action on the event dispatch thread.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.application.ApplicationManager

internal class ReplaceMarkersTask(internal val applyTask: ApplyFormattingTask) : Runnable {
  override fun run() {
    ApplicationManager.getApplication().runWriteAction(ReplaceMarkersRunnable(this))
  }
}
