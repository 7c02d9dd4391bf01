// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.browsers

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** Opens a URL for the current client: the descriptor's service of its session does, if one is registered. */
interface BrowserLauncher {
  fun browse(url: String, project: Project?)

  companion object {
    @JvmStatic
    fun getInstance(): BrowserLauncher? = ClientSessionsManager.getAppSession(ClientId.getCurrent())?.getService(BrowserLauncher::class.java)
  }
}
