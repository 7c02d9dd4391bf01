/*
 * Handles client-id map events: when an entry gains a client whose current focus is the owner's
 * tool window, it asks the owner to resync the project view selection.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rdserver.followMe.BackendUserFocusManager

internal class BackendProjectViewSyncClosure(private val project: Project, private val owner: BackendProjectViewSync) : (IViewableMap.Event<ClientId, ClientId>) -> Unit {

  override fun invoke(event: IViewableMap.Event<ClientId, ClientId>) {
    // Events with no new value, such as removals, do nothing.
    val clientId = event.newValueOpt
    if (clientId != null) {

      // Throws if the client has no session for this project.
      val clientProjectSession = ClientSessionsManager.getProjectSession(project, clientId)!!

      val toolWindowId = BackendUserFocusManager.getBackendInstance(project).getCurrentFocus(clientProjectSession)?.toolWindowId

      // Only sync when the client's current focus is in this tool window
      if (toolWindowId == owner.ID) {
        // The callback fires a pane selection change on the invoker the owner supplies.
        owner.syncProjectViewSelection(project) { selectInvoker ->
          selectInvoker.firePaneSelectionChanged(true)
        }
      }
    }
  }
}
