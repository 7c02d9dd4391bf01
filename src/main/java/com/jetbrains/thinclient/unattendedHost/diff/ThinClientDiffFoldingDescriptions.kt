package com.jetbrains.thinclient.unattendedHost.diff

import com.intellij.diff.tools.util.FoldingModelSupport
import com.intellij.diff.util.Range
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest
import com.jetbrains.rd.ide.model.VcsModel
import com.jetbrains.rd.ide.model.vcsModel
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.protocol
import kotlinx.coroutines.coroutineScope

/** Asks the backend how to describe a folded block of unchanged lines in a diff; a client session makes it on its protocol when asked (no diff view here asks). */
class ThinClientDiffFoldingDescriptions(private val vcsModel: VcsModel) {
  constructor(session: ClientAppSession) : this(session.protocol.vcsModel)

  /**
   * Runs in its own coroutine scope, so the call returns only after any work it starts has
   * finished.
   */
  suspend fun getDescription(ranges: List<Range>, line: Int): FoldingModelSupport.FoldedRangeDescription? = coroutineScope {
    // Every range is converted with RangeToIntArray and sent with the line.
    GetDescriptionSuspend(vcsModel, DiffFoldingDescriptionRequest(ranges.map(RangeToIntArray), line))(this)
  }
}
