/*
 * Connects the thin client's user-focus state to the backend protocol model: local focus changes
 * flow into the shared model, backend jump requests trigger highlighting, and the lead user's
 * active tool window is read from the backend's per-client map.
 */
package com.jetbrains.thinclient.followMe

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.jetbrains.codeWithMe.model.userFocusModel
import com.jetbrains.rd.platform.codeWithMe.users.UserFocusManager
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.platform.codeWithMe.users.clientId
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.services.IdeBackend

class ThinClientUserFocusManager(project: Project) : UserFocusManager(project) {

  init {
    serviceLifetime.launchOnUi {
      val userFocusModel = project.getFrontendProjectSession().protocolModel.userFocusModel
      // Bound to serviceLifetime, so later currentFocus changes keep reaching the protocol model
      // until the service is disposed.
      currentFocus.flowInto(serviceLifetime, userFocusModel.currentFocus)
      userFocusModel.jumpTo.advise(serviceLifetime) {
        highlightFocus(it)
      }
    }
  }

  override fun getLeadActiveToolWindowId(): String? {
    // Each missing link (no lead, no clientId, no active-client entry) ends the lookup with null.
    val lead = UserManager.getInstance(project).lead.value ?: return null
    val clientId = lead.clientId ?: return null
    val sessionProperties = IdeBackend.getInstance(project).toolWindowModel.activeClients[clientId.value] ?: return null
    return sessionProperties.toolWindowId
  }
}
