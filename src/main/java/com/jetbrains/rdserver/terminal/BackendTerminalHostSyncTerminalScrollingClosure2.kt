/*
 * Applies a scroll position that arrives from a remote source: it moves the host's vertical scroll
 * model when the host is following, then copies the position into the same-id terminal session of
 * each non-local follower.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.rd.RdEventSource
import com.jetbrains.rdserver.followMe.ClientFollowMeManager
import javax.swing.BoundedRangeModel

internal class BackendTerminalHostSyncTerminalScrollingClosure2(private val followMeManager: ClientFollowMeManager,
                                   private val verticalScrollModel: BoundedRangeModel,
                                   private val id: String) :
    (Int, RdEventSource) -> Unit {

    override fun invoke(clientScroll: Int, origin: RdEventSource) {
        // Events with any other origin, including local ones, are ignored.
        if (origin != RdEventSource.Remote) return

        if (followMeManager.isFollowedByHost) {
            verticalScrollModel.value = clientScroll
        }

        // Forward the scroll position to every remote follower's matching terminal session
        for (session in followMeManager.followerSessions) {
            if (session.isLocal) continue

            // Followers with no session under this id, or no scroll property, are skipped by the
            // safe calls.
            BackendTerminalHost.getInstance(session).terminalModel.sessions[id]?.scroll?.set(clientScroll)
        }
    }
}
