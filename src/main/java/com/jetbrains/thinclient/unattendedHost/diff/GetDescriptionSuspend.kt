/*
 * Fetches the description of a folded diff range from the VcsModel getFoldingDescription call and
 * wraps it in a FoldedRangeDescription, returning null when no reply comes back.
 */
package com.jetbrains.thinclient.unattendedHost.diff

import com.intellij.diff.tools.util.FoldingModelSupport
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest
import com.jetbrains.rd.ide.model.VcsModel

import kotlinx.coroutines.CoroutineScope

class GetDescriptionSuspend(private val vcsModel: VcsModel, private val request: DiffFoldingDescriptionRequest) : suspend (CoroutineScope) -> FoldingModelSupport.FoldedRangeDescription? {

    override suspend operator fun invoke(scope: CoroutineScope): FoldingModelSupport.FoldedRangeDescription? {
        // Suspends until the reply arrives, then passes its description and anchorLine straight
        // into the constructor.
        return vcsModel.getFoldingDescription
            .startSuspending(request)
            ?.let { reply ->
                FoldingModelSupport.FoldedRangeDescription(
                    reply.description,
                    reply.anchorLine
                )
            }
    }
}
