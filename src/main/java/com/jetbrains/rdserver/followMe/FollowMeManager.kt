package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserInfo
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.ViewableSet

/** Who follows whom in a project: follower client id to the followed one, and the users of the session. */
class FollowMeManager(private val project: Project) {
  val users = ViewableMap<RdUserId, RdUserInfo>()
  val followers = ViewableMap<ClientId, ClientId>()
  /** Followers that follow in full sync (every move of the lead, not only its editor). */
  val fullSyncFollowers = ViewableSet<ClientId>()

  init {
    // The host's own session is a user from the start.
    addUser(ClientSessionsManager.getLocalAppSession())
  }

  /** [session]'s user is one of the session's users until [removeUser], in the lowest colour index no present user holds. */
  fun addUser(session: ClientAppSession) {
    val id = RdUserId(session.clientId.value)
    // size users hold at most size indices of 0..size, so one is always free. With 0 and 2 held,
    // the new user gets 1.
    val colour = (0..users.size).first { index -> users.values.none { it.colorIndex == index } }
    // Re-adding a client replaces its entry. Its old index still counts as held, so it gets
    // another.
    users[id] = RdUserInfo(id, session.name, session.clientId.value, colour)
  }

  fun removeUser(session: ClientAppSession) { users.remove(RdUserId(session.clientId.value)) }

  fun registerFollower(follower: ClientId, lead: ClientId) {
    LOG.info("${follower.value} follows ${lead.value} in ${project.name}")
    // Replaces any lead the follower had.
    followers[follower] = lead
  }

  fun unregisterFollower(follower: ClientId) {
    followers.remove(follower)?.let { LOG.info("${follower.value} stopped following ${it.value}") }
    // Full sync ends too, even when no following was registered.
    fullSyncFollowers.remove(follower)
  }

  companion object {
    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    @JvmStatic
    fun getInstance(project: Project): FollowMeManager = project.getService(FollowMeManager::class.java)
  }
}
