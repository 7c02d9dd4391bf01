/*
 * Handles a jump to another user. It looks up that user's model and finds the project session of
 * that user's client, then asks BackendUserOperations to jump the current session to it.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.codeWithMe.users.clientId

internal class GuestFollowMeManagerMyListenerExtensionCreatedClosure2(
    private val session: ClientProjectSession,
    private val model: UserModel,
) : Function1<RdUserId, Unit> {

    override fun invoke(toWhomUser: RdUserId) {
        val project = session.project
        val userModel = model.users[toWhomUser]!!
        // The !! throws if the target client has no session in this project.
        val targetSession = ClientSessionsManager.getProjectSession(project, userModel.clientId)!!
        BackendUserOperations.getInstance(session.project).jump(session, targetSession)
    }
}
