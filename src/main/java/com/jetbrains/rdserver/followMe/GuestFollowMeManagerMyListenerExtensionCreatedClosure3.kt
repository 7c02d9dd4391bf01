/*
 * Forwards a following request to BackendUserOperations. It resolves the requested user id to its
 * UserModel and passes along this session's client id and the request's force flag.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserRequestFollowingCookie

internal class GuestFollowMeManagerMyListenerExtensionCreatedClosure3(
    private val model: UserModel,
    private val session: ClientProjectSession,
) : Function1<RdUserFollowingRequest, Unit> {

    override fun invoke(request: RdUserFollowingRequest) {
        // Requests seen while the cookie's isLocalChange flag is set are ignored, so only incoming
        // ones are forwarded.
        if (UserRequestFollowingCookie.isLocalChange) {
            return
        }
        val userModel = model.users[request.userId]!!
        BackendUserOperations.getInstance(session.project).requestFollowing(
            session.clientId,
            userModel,
            request.force
        )
    }
}
