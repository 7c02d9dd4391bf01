/*
 * Recreates each node marker of the live document on the copied document under the same node id,
 * with the same start and end offsets.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.util.TextRange
import gnu.trove.TIntObjectHashMap
import gnu.trove.TIntObjectProcedure

internal class CopyMarkersProcedure(private val copiedMarkers: TIntObjectHashMap<RangeMarker>,
                                    private val copiedDocument: Document) : TIntObjectProcedure<RangeMarker> {
  override fun execute(nodeId: Int, originalMarker: RangeMarker): Boolean {
    val originalRange = TextRange.create(originalMarker)

    copiedMarkers.put(nodeId, copiedDocument.createRangeMarker(originalRange))

    // Returning true keeps the map iteration going over all entries.
    return true
  }
}
