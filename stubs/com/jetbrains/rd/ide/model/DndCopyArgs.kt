// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdSignal

/** A gutter mark dropped by a client: which mark, on which line of which file. */
data class DndCopyArgs(val markerId: Long, val targetLine: Int, val targetFileId: Long?, val targetColumn: Int)

/** Drag and drop of a client's gutter marks. */
class GutterMarksModel : RdBindableBase() {
  val dndCopy = RdSignal<DndCopyArgs>()
  val dndRemove = RdSignal<Long>()
}
