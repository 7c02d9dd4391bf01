package com.jetbrains.rd.platform.codeWithMe.users

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The participants of a project's session: who takes part, who leads and who follows. */
class UserManager {
  val users = ViewableList<RdUserModel>()
  val followers = ViewableList<RdUserModel>()
  val lead = Property<RdUserModel?>(null)
  val sessionEnabled = Property(false)
  val hasGuests = Property(false)

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.getService(UserManager::class.java)
  }
}
