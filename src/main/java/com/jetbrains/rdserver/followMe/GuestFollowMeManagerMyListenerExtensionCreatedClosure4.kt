/*
 * Forwards a stop-following request for a user id to BackendUserOperations after resolving the id
 * to its UserModel; an unknown id throws at the !! lookup.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserRequestFollowingCookie

internal class GuestFollowMeManagerMyListenerExtensionCreatedClosure4(
    private val model: UserModel,
    private val session: ClientProjectSession,
) : Function1<RdUserId, Unit> {
    override fun invoke(userId: RdUserId) {
        // Skips requests seen while the cookie marks a local change.
        if (UserRequestFollowingCookie.isLocalChange) {
            return
        }
        val userModel = model.users[userId]!!
        BackendUserOperations.getInstance(session.project).requestStopFollowing(session.clientId, userModel)
    }
}
