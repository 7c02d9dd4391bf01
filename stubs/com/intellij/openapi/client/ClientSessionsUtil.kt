// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

/** The session of the client whose id is current (the local user's made on first use); a project session falls back to this process's. */
object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession? =
    ClientSessionsManager.getAppSession(ClientId.getCurrent()) ?: ClientSessionsManager.getLocalAppSession().takeIf { ClientId.getCurrent() == ClientId.localId }

  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession =
    ClientSessionsManager.getProjectSession(project, ClientId.getCurrent()) ?: ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
}
