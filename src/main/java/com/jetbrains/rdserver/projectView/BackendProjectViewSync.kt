package com.jetbrains.rdserver.projectView

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdserver.followMe.FollowMeManager

/** Keeps the project-view selection of followers in step with their lead while the lead works in the project view. */
class BackendProjectViewSync(private val project: Project) {
  @Suppress("PropertyName")
  val ID: String = "Project"

  init {
    // The follower subscription lasts as long as the project.
    FollowMeManager.getInstance(project).followers.advise(project.lifetime, BackendProjectViewSyncClosure(project, this))
  }

  /** Runs [action] on the project-view pane binding of every guest session. */
  fun syncProjectViewSelection(project: Project, action: (BackendProjectViewPaneBinding) -> Unit) {
    // Only remote sessions; the local session is skipped.
    for (session in ClientSessionsManager.getProjectSessions(project, ClientKind.REMOTE)) {
      action(BackendProjectViewPaneBinding.getInstance(session))
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendProjectViewSync = project.getService(BackendProjectViewSync::class.java)
  }
}
