package com.jetbrains.rdserver.vcs

import com.intellij.diff.fragments.DiffFragment
import com.intellij.diff.fragments.LineFragment
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.ide.model.DiffMarkerType
import com.jetbrains.rd.platform.util.userData

var RangeHighlighter.blockModel: BlockModel? by userData()
var RangeHighlighter.lineModel: LineModel? by userData()
var RangeHighlighter.innerModel: InnerModel? by userData()

// An empty range on the left side means an insertion, an empty range on the right side a deletion
val LineFragment.lineFragmentType: DiffMarkerType
  get() {
    return if (this.startLine1 == this.endLine1) DiffMarkerType.INSERTED
    else if (this.startLine2 == this.endLine2) DiffMarkerType.DELETED
    else DiffMarkerType.MODIFIED
  }

val DiffFragment.innerFragmentType: DiffMarkerType
  get() {
    return if (this.startOffset1 == this.endOffset1) DiffMarkerType.INSERTED
    else if (this.startOffset2 == this.endOffset2) DiffMarkerType.DELETED
    else DiffMarkerType.MODIFIED
  }

/** Tags the highlighters of a diff shown on a client with the models the client draws them from. */
class RemoteDiffViewer {
  /** [highlighter] stands for the whole block of [fragment]. */
  fun markBlock(highlighter: RangeHighlighter, fragment: LineFragment) {
    highlighter.blockModel = BlockModel(fragment.startLine1, fragment.endLine1, fragment.startLine2, fragment.endLine2, fragment.lineFragmentType)
  }

  /** [highlighter] stands for the lines of [fragment] on one side (the first when [left]). */
  fun markLines(highlighter: RangeHighlighter, fragment: LineFragment, left: Boolean) {
    highlighter.lineModel = if (left) LineModel(fragment.startLine1, fragment.endLine1, fragment.lineFragmentType)
                            else LineModel(fragment.startLine2, fragment.endLine2, fragment.lineFragmentType)
  }

  /** [highlighter] stands for a change inside a line, on one side (the first when [left]). */
  fun markInner(highlighter: RangeHighlighter, fragment: DiffFragment, left: Boolean) {
    highlighter.innerModel = if (left) InnerModel(fragment.startOffset1, fragment.endOffset1, fragment.innerFragmentType)
                             else InnerModel(fragment.startOffset2, fragment.endOffset2, fragment.innerFragmentType)
  }
}
