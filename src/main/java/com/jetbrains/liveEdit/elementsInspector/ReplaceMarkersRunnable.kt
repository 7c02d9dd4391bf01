/*
 * Inside a write action, swaps the formatted text into the live document and rebuilds its node
 * markers from the copies.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.util.TextRange
import gnu.trove.TIntObjectProcedure

internal class ReplaceMarkersRunnable(internal val replaceTask: ReplaceMarkersTask) : Runnable {
  override fun run() {
    val state = replaceTask.applyTask.task.state
    state.nodeIdToRangeMarker.forEachValue(DisposeNodeMarkers)
    state.nodeIdToRangeMarker.clear()

    // The old markers are already gone, so each new marker takes its range directly from the copy,
    // whose text now matches.
    state.document.setText(replaceTask.applyTask.copiedDocument.text)
    replaceTask.applyTask.copiedMarkers.forEachEntry(
      TIntObjectProcedure<RangeMarker> { nodeId, copiedRangeMarker ->
        val copiedRange = TextRange.create(copiedRangeMarker)
        state.nodeIdToRangeMarker.put(nodeId, state.document.createRangeMarker(copiedRange))

        true
      })

    replaceTask.applyTask.copiedMarkers.forEachValue(DisposeCopiedMarkers)

    state.isReformatInProgress = false
  }
}
