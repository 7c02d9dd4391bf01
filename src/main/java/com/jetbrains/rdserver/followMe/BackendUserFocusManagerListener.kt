/*
 * Reacts to changes in a map from client id to client id: a removed or empty value clears the lead
 * focus of the key's session, and any other value refreshes the active tool window of that value's
 * session.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.IViewableMap

internal class BackendUserFocusManagerListener(private val project: Project, private val manager: BackendUserFocusManager) : (IViewableMap.Event<ClientId, ClientId>) -> Unit {

  override fun invoke(event: IViewableMap.Event<ClientId, ClientId>) {
      val newClientId = event.newValueOpt
        if (newClientId == null) {
          // The followed client is gone: drop the lead focus of the follower.
          manager.setLeadFocus(ClientSessionsManager.getProjectSession(project, event.key)!!, null)
          return
        }
        // The `!!` throws if the project has no session for the new client id.
        val newSession = ClientSessionsManager.getProjectSession(project, newClientId)!!
        manager.refreshActiveToolWindow(newSession)
  }
}
