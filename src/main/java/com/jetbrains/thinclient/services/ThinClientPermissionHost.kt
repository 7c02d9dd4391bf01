/*
 * Holds whether this guest has full run access and warns when an action is refused.
 * SessionListener writes the shared service's runAccess from each app session's permission model
 * and clears it when that session ends. hasRunAccess reads the value.
 */
package com.jetbrains.thinclient.services

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.permissionsModel
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.actions.AccessRequirements
import java.awt.event.InputEvent

/** The permissions the host granted this guest; run access is not granted until the host gives it. */
class ThinClientPermissionHost {
  /**
   * Volatile, so a write from the session listener is visible to readers on any thread.
   */
  @Volatile var runAccess: Boolean = false

  fun hasRunAccess(): Boolean = runAccess

  fun notifyNotPermitted(action: AnAction, inputEvent: InputEvent?, requirements: AccessRequirements, place: String?, project: Project?) {
    // Names the action by its template text, or by its class name when the text is null, along
    // with the access levels it requires.
    Notification("Session", "Not permitted", "${action.templateText ?: action.javaClass.simpleName} needs run access ${requirements.levels} from the host",
                 NotificationType.WARNING).notify(project)
  }

  /** Feeds run access from the permission model of each session the client joins. */
  class SessionListener : ClientSessionListener {
    override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
      // Only FullAccess counts as run access. Any other level sets runAccess to false.
      session.protocol.permissionsModel.runAccess.advise(lifetime) { getInstance().runAccess = it == RunAccessLevel.FullAccess }
      lifetime.onTermination { getInstance().runAccess = false }
    }
  }

  companion object {
    @JvmStatic fun getInstance(): ThinClientPermissionHost = service()
  }
}
