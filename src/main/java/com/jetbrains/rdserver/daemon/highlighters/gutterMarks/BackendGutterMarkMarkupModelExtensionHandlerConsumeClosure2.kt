/*
 * Carries out a drag-and-drop copy of a gutter mark. It resolves the optional target file through
 * the contributor's app session, finds the marker's range highlighter, and tells the gutter icon's
 * draggable object to copy itself to the target line and column.
 */
package com.jetbrains.rdserver.daemon.highlighters.gutterMarks

import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.jetbrains.rd.ide.model.DndCopyArgs
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.vfs.fromModel

internal class BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure2(private val contributor: BackendMarkupModelContributor) : Function1<DndCopyArgs, Unit> {
  override fun invoke(it: DndCopyArgs) {
    val (markerId, targetLine, targetFileId, targetColumn) = it
    // A null target file id gives a null targetFile, which is still passed to copy.
    val targetFile = targetFileId?.let { targetFileIdNotNull -> targetFileIdNotNull.fromModel(contributor.appSession) }
    val rangeHighlighterEx = contributor
      .getRangeMarker(markerId) as? RangeHighlighterEx ?: return
    // An unknown marker, a highlighter without a gutter icon, or an icon that cannot be dragged
    // ends the request silently.
    val draggableObject = rangeHighlighterEx.gutterIconRenderer?.draggableObject ?: return
    draggableObject.copy(targetLine, targetFile, targetColumn)
  }
}
