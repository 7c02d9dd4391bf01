package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserInfo
import com.jetbrains.rd.platform.codeWithMe.users.clientId

/** What a client asks of the other users: follow, stop following, jump to where one is. */
class BackendUserOperations(private val project: Project) {
  fun requestFollowing(follower: ClientId, lead: RdUserInfo, force: Boolean) {
    val manager = FollowMeManager.getInstance(project)
    // A follower already following someone switches only when forced
    if (!force && manager.followers[follower].let { it != null && it != lead.clientId }) return
    // Registering the same lead again just rewrites the entry and logs again.
    manager.registerFollower(follower, lead.clientId)
  }

  fun requestStopFollowing(follower: ClientId, lead: RdUserInfo) {
    val manager = FollowMeManager.getInstance(project)
    // Only stops when the follower follows this lead. A request naming another lead is ignored.
    if (manager.followers[follower] == lead.clientId) manager.unregisterFollower(follower)
  }

  /** Moves the session's focus to where the target's is. */
  fun jump(session: ClientProjectSession, target: ClientProjectSession) {
    val focusManager = BackendUserFocusManager.getBackendInstance(project)
    // A target with no focus clears the session's lead focus.
    focusManager.setLeadFocus(session, focusManager.getCurrentFocus(target))
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendUserOperations = project.getService(BackendUserOperations::class.java)
  }
}
