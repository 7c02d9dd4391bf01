/*
 * Disposes every visited marker, returning true so iteration over the map continues.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.editor.RangeMarker
import gnu.trove.TObjectProcedure

internal object DisposeNodeMarkers : TObjectProcedure<RangeMarker> {
  override fun execute(it: RangeMarker): Boolean {
    it.dispose()
    return true
  }
}
