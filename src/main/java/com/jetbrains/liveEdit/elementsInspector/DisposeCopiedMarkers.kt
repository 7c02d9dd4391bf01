/*
 * Disposes each marker it is applied to and returns true to visit all.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.editor.RangeMarker
import gnu.trove.TObjectProcedure

internal object DisposeCopiedMarkers : TObjectProcedure<RangeMarker> {
  override fun execute(it: RangeMarker): Boolean {
    it.dispose()
    return true
  }
}
