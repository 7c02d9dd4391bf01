// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** A participant's session, with the application or with a project. */
interface ClientSession : ComponentManager {
  val clientId: ClientId
  val isLocal: Boolean
  val isRemote: Boolean
}

interface ClientProjectSession : ClientSession {
  val appSession: ClientAppSession
  val project: Project
}

/** A participant's session with a project: the services are its application session's. */
class ClientProjectSessionImpl(override val appSession: ClientAppSession, override val project: Project) :
  ClientProjectSession, ComponentManager by appSession {
  override val clientId: ClientId get() = appSession.clientId
  override val isLocal: Boolean get() = appSession.isLocal
  override val isRemote: Boolean get() = appSession.isRemote
}

/** The session of the client whose id is current: a registered one, else this process's own. */
object ClientSessionsUtil {
  private val localSession by lazy {
    ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL, Protocol("local", Lifetime.Eternal), Lifetime.Eternal)
  }

  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession? =
    ClientSessionsManager.getAppSession(ClientId.getCurrent()) ?: localSession.takeIf { ClientId.getCurrent() == ClientId.localId }

  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession? = getCurrentSession(com.intellij.util.application)?.let { ClientProjectSessionImpl(it, project) }
}
