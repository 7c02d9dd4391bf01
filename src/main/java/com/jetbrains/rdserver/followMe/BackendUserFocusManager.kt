package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserFocus
import com.jetbrains.codeWithMe.model.userFocusModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdserver.core.protocolModel
import java.util.concurrent.ConcurrentHashMap

/** Where each client's focus is (its tool window), and the focus a follower takes over from its lead. */
class BackendUserFocusManager(private val project: Project) {
  /**
   * Keyed by follower session: the focus it takes over from its lead.
   */
  private val leadFocus = ConcurrentHashMap<ClientProjectSession, RdUserFocus>()

  init {
    // The listener lives as long as the project.
    FollowMeManager.getInstance(project).followers.advise(project.lifetime, BackendUserFocusManagerListener(project, this))
  }

  /**
   * Null until the client has set a focus.
   */
  fun getCurrentFocus(session: ClientProjectSession): RdUserFocus? = session.protocolModel.userFocusModel.currentFocus.valueOrNull

  fun getLeadFocus(session: ClientProjectSession): RdUserFocus? = leadFocus[session]

  fun setLeadFocus(session: ClientProjectSession, focus: RdUserFocus?) {
    // Null clears the entry, since a ConcurrentHashMap cannot hold null values.
    if (focus == null) leadFocus.remove(session) else leadFocus[session] = focus
  }

  /** Gives the lead's current tool window to each of its followers. */
  fun refreshActiveToolWindow(lead: ClientProjectSession) {
    val focus = getCurrentFocus(lead)
    // A lead with no focus clears its followers' lead focus.
    lead.forEachFollower { follower -> setLeadFocus(follower, focus) }
  }

  companion object {
    @JvmStatic
    fun getBackendInstance(project: Project): BackendUserFocusManager = project.getService(BackendUserFocusManager::class.java)
  }
}
