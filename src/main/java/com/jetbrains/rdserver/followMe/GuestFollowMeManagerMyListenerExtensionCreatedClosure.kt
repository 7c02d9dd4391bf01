/*
 * Reacts to each new value of a follow property holding a target user id. A null value unregisters
 * this session's client as a follower in the project's FollowMeManager. Any other value registers
 * this session's client as following the target user's client.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.platform.codeWithMe.users.clientId

internal class GuestFollowMeManagerMyListenerExtensionCreatedClosure(
    private val followProperty: RdProperty<RdUserId?>,
    private val session: ClientProjectSession,
    private val model: UserModel,
) : Function1<RdUserId?, Unit> {
    override fun invoke(targetUserId: RdUserId?) {
        // Changes made locally are skipped, so only values set by the other side reach
        // FollowMeManager.
        if (followProperty.isLocalChange) {
            return
        }

        val followMeManager = FollowMeManager.getInstance(session.project)
        if (targetUserId == null) {
            followMeManager.unregisterFollower(session.clientId)
        } else {
            val userModel = model.users[targetUserId]!!
            followMeManager.registerFollower(session.clientId, userModel.clientId)
        }
    }
}
