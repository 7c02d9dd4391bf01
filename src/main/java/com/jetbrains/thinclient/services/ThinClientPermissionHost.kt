package com.jetbrains.thinclient.services

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.actions.AccessRequirements
import java.awt.event.InputEvent

/** The permissions the host granted this guest; run access is not granted until the host gives it. */
class ThinClientPermissionHost {
  @Volatile var runAccess: Boolean = false

  fun hasRunAccess(): Boolean = runAccess

  fun notifyNotPermitted(action: AnAction, inputEvent: InputEvent?, requirements: AccessRequirements, place: String?, project: Project?) {
    Notification("Session", "Not permitted", "${action.templateText ?: action.javaClass.simpleName} needs run access ${requirements.levels} from the host",
                 NotificationType.WARNING).notify(project)
  }

  companion object {
    @JvmStatic fun getInstance(): ThinClientPermissionHost = service()
  }
}
