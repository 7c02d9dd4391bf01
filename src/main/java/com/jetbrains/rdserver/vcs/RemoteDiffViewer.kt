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
