/*
 * Runs as a suspend lambda taking a scope, then inverts the host class's shared flag when a
 * breakpoint marker exists.
 */
package com.jetbrains.thinclient.problems

import com.jetbrains.thinclient.debugger.breakpoint.ThinClientLineBreakpointType
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that binds the problem file host to its model.
 */
internal class ThinClientProblemFileHostClosure(
    private val host: ThinClientProblemFileHost,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Captured before binding, so any inversion below is based on this earlier value, not on
        // whatever binding leaves.
        val flag = ThinClientProblemFileHost.getFlag()
        host.bindWithModel()
        if (ThinClientLineBreakpointType.getMarker() != null) {
            ThinClientProblemFileHost.setFlag(!flag)
        }
    }
}
