/*
 * Carries the formatted copy and its markers out of the formatting pass and, when run, queues the
 * swap into the live document on the event dispatch thread.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.RangeMarker
import gnu.trove.TIntObjectHashMap

internal class ApplyFormattingTask(internal val task: ReformatTask,
                                   internal val copiedDocument: Document,
                                   internal val copiedMarkers: TIntObjectHashMap<RangeMarker>) : Runnable {
  override fun run() {
    ApplicationManager.getApplication().invokeLater(ReplaceMarkersTask(this))
  }
}
