/*
 * Toggles the application-wide host setting that creates changelists for guest changes; the action
 * is shown only to the session owner of a project whose changelists are enabled.
 */
package com.jetbrains.rdserver.vcs

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.vcs.changes.ChangeListManager

class ToggleCreateChangeListForGuestChanges : ToggleAction() {
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.EDT
  }

  override fun update(e: AnActionEvent) {
    super.update(e)
    val project = e.project
    val presentation = e.presentation

    // With no project in the event, the action is hidden and disabled.
    presentation.isEnabledAndVisible = if (project == null)
      false
    else {
      // Guests and projects with changelists turned off never see the toggle.
      ClientSessionsUtil.getCurrentSession(project).isOwner && ChangeListManager.getInstance(project).areChangeListsEnabled()
    }
  }

  override fun isSelected(e: AnActionEvent): Boolean {
    // The setting is read with no project, so one value holds for every project.
    return HostVcsAppSettings.getInstance().createChangeListsForGuestChanges
  }

  override fun setSelected(e: AnActionEvent, state: Boolean) {
    HostVcsAppSettings.getInstance().createChangeListsForGuestChanges = state
  }
}
