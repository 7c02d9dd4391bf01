package com.jetbrains.thinclient.unattendedHost.diff

import com.intellij.diff.tools.util.FoldingModelSupport
import com.intellij.diff.util.Range
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest
import com.jetbrains.rd.ide.model.VcsModel
import kotlinx.coroutines.coroutineScope

/** Asks the backend how to describe a folded block of unchanged lines in a diff. */
class ThinClientDiffFoldingDescriptions(private val vcsModel: VcsModel) {
  suspend fun getDescription(ranges: List<Range>, line: Int): FoldingModelSupport.FoldedRangeDescription? = coroutineScope {
    GetDescriptionSuspend(vcsModel, DiffFoldingDescriptionRequest(ranges.map(RangeToIntArray), line))(this)
  }
}
