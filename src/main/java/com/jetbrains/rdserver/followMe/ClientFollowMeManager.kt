/*
 * Derives one session's followers from the project-wide follower map: every client id whose lead
 * is this session's client id. Nothing is stored here; each property is recomputed from the shared
 * maps on every read.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager

/** Follow-me state seen from one session: who follows it. */
class ClientFollowMeManager(private val session: ClientProjectSession) {
  private val common get() = FollowMeManager.getInstance(session.project)

  /**
   * The map goes from follower to lead; for example, {A→S, B→C} gives [A] for session S.
   */
  val followers: List<ClientId> get() = common.followers.filterValues { it == session.clientId }.keys.toList()

  val followerSessions: List<ClientProjectSession>
    get() = followers.mapNotNull { ClientSessionsManager.getProjectSession(session.project, it) }

  val isFollowedByHost: Boolean get() = ClientId.localId in followers

  /**
   * Both conditions are required, so a full-sync follower of another lead gives false.
   */
  fun isFullSyncWith(follower: ClientId): Boolean = follower in common.fullSyncFollowers && follower in followers

  fun isFullSyncWith(follower: ClientProjectSession): Boolean = isFullSyncWith(follower.clientId)

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientFollowMeManager = session.getService(ClientFollowMeManager::class.java)!!
  }
}
