package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The participants of a project's session: who takes part, who leads and who follows. */
class UserManager {
  val users = ViewableList<RdUserModel>()
  val followers = ViewableList<RdUserModel>()
  val lead = Property<RdUserModel?>(null)
  val sessionEnabled = Property(false)
  val hasGuests = Property(false)

  /**
   * Keeps this manager in step with the session's user [model] while [lifetime] lasts, as client [self] sees it:
   * the users (a guest besides the host), who follows [self] and whom [self] follows.
   */
  fun keepInStep(lifetime: Lifetime, model: UserModel, self: ClientId) {
    // The flag stays set only while the lifetime lasts.
    sessionEnabled.set(true)
    lifetime.onTermination { sessionEnabled.set(false) }
    // Each user draws in the colour index the host gave it, which the model carries
    fun user(id: String) = model.users[RdUserId(id)].let { RdUserModel(id, it?.name ?: id, it?.colorIndex ?: -1) }
    // hasGuests holds while more than one user is present, the host plus at least one guest.
    model.users.view(lifetime) { userLifetime, _, info ->
      val user = user(info.clientIdValue)
      users.add(user)
      hasGuests.set(users.size > 1)
      userLifetime.onTermination { users.remove(user); hasGuests.set(users.size > 1) }
    }
    model.followers.view(lifetime) { followLifetime, follower, followed ->
      if (follower == self.value) {
        // A user missing from model.users gets its id as name and colour index -1.
        lead.set(user(followed))
        // Ending the follow clears the lead.
        followLifetime.onTermination { lead.set(null) }
      }
      else if (followed == self.value) {
        val user = user(follower)
        followers.add(user)
        followLifetime.onTermination { followers.remove(user) }
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.getService(UserManager::class.java)
  }
}
