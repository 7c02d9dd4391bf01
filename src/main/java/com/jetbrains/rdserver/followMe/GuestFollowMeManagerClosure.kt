/*
 * Views the users and followers collections with handlers bound to the service lifetime, then
 * passes that lifetime, session and model to a new MyListener's extensionCreated.
 */
package com.jetbrains.rdserver.followMe

import kotlinx.coroutines.CoroutineScope

internal class GuestFollowMeManagerClosure(private val manager: GuestFollowMeManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.commonFollowMeManager.users.view(manager.serviceLifetime, GuestFollowMeManagerClosure1x1(manager))

        manager.commonFollowMeManager.followers.view(manager.serviceLifetime, GuestFollowMeManagerClosure1x2(manager))

        GuestFollowMeManager.MyListener().extensionCreated(manager.serviceLifetime, manager.session, manager.model)
    }

}
