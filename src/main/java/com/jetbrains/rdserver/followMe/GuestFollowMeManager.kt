package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserInfo
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.codeWithMe.ClientId
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch

/** A guest's side of follow-me: its user model mirrors the session's users and followers, and its requests reach the managers. */
class GuestFollowMeManager(val session: ClientProjectSession) : LifetimedService() {
  val model: UserModel = session.protocolModel.userModel
  val commonFollowMeManager: FollowMeManager = FollowMeManager.getInstance(session.project)

  init {
    // The guest is a user while the service lives; its lifetime's end removes it.
    commonFollowMeManager.addUser(session.appSession)
    serviceLifetime.onTermination { commonFollowMeManager.removeUser(session.appSession) }
    // Runs on the service's scope, so it stops with the service.
    serviceLifetime.coroutineScope.launch { GuestFollowMeManagerClosure(this@GuestFollowMeManager).invoke(this) }
  }

  /** Listens to the requests a client makes on its user model. */
  class MyListener {
    fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: UserModel) {
      // Each listener is detached when the given lifetime ends.
      model.follow.change.advise(lifetime, GuestFollowMeManagerMyListenerExtensionCreatedClosure(model.follow, session, model))
      model.jump.advise(lifetime, GuestFollowMeManagerMyListenerExtensionCreatedClosure2(session, model))
      model.requestFollowing.advise(lifetime, GuestFollowMeManagerMyListenerExtensionCreatedClosure3(model, session))
      model.requestStopFollowing.advise(lifetime, GuestFollowMeManagerMyListenerExtensionCreatedClosure4(model, session))
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): GuestFollowMeManager = session.getService(GuestFollowMeManager::class.java)!!
  }
}

/** Each user of the session appears in the guest's model while it is there. */
internal class GuestFollowMeManagerClosure1x1(private val manager: GuestFollowMeManager) : (Lifetime, RdUserId, RdUserInfo) -> Unit {
  override fun invoke(lifetime: Lifetime, id: RdUserId, user: RdUserInfo) {
    // The entry lives for the lifetime given with it and is removed when that lifetime ends.
    manager.model.users[id] = user
    lifetime.onTermination { manager.model.users.remove(id) }
  }
}

/** Each follower appears in the guest's model, with whom it follows, while it follows. */
internal class GuestFollowMeManagerClosure1x2(private val manager: GuestFollowMeManager) : (Lifetime, ClientId, ClientId) -> Unit {
  override fun invoke(lifetime: Lifetime, follower: ClientId, lead: ClientId) {
    // Client ids go to the model as their string values.
    manager.model.followers[follower.value] = lead.value
    lifetime.onTermination { manager.model.followers.remove(follower.value) }
  }
}
