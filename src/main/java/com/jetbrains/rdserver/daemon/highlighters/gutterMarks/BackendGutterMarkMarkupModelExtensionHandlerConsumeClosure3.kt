/*
 * Removes a dragged gutter mark by finding the marker's range highlighter and calling remove on
 * its gutter icon's draggable object.
 */
package com.jetbrains.rdserver.daemon.highlighters.gutterMarks

import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor

internal class BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure3(private val contributor: BackendMarkupModelContributor) : Function1<Long, Unit> {
  override fun invoke(markerId: Long) {
    val rangeHighlighterEx = contributor
      .getRangeMarker(markerId) as? RangeHighlighterEx ?: return
    // If the marker, icon or draggable object is missing, the call returns without doing anything.
    val draggableObject = rangeHighlighterEx.gutterIconRenderer?.draggableObject ?: return
    draggableObject.remove()
  }
}
