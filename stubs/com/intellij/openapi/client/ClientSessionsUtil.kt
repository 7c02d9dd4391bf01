// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The session of the client whose id is current: a registered one, else this process's own. */
object ClientSessionsUtil {
  private val localSession by lazy {
    ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL, Protocol("local", Lifetime.Eternal), Lifetime.Eternal)
  }

  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession? =
    ClientSessionsManager.getAppSession(ClientId.getCurrent()) ?: localSession.takeIf { ClientId.getCurrent() == ClientId.localId }

  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession? = getCurrentSession(com.intellij.util.application)?.let { ClientProjectSession(project, it) }
}
