// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.idea.ComponentFactory
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.framework.IProtocol
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The sessions open in this process. */
object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  /** Adds [session] for as long as [lifetime] lives. */
  @JvmStatic
  fun registerAppSession(session: ClientAppSession, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ appSessions.add(session) }, { appSessions.remove(session) })
  }

  @JvmStatic
  fun getAppSessions(kind: ClientKind = ClientKind.ALL): List<ClientAppSession> = appSessions.filter {
    when (kind) {
      ClientKind.ALL -> true
      ClientKind.LOCAL -> it.isLocal
      ClientKind.REMOTE -> it.isRemote
      ClientKind.GUEST -> it.type == ClientType.GUEST
      ClientKind.CONTROLLER -> it.type == ClientType.CONTROLLER
      ClientKind.OWNER -> it.isLocal
    }
  }

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }
  private val projectSessions = HashMap<Project, LinkedHashMap<ClientId, ClientProjectSession>>()

  /** The local user's application session, made on first use. */
  @JvmStatic
  @Synchronized
  fun getLocalAppSession(): ClientAppSession = getAppSession(ClientId.localId) ?: newAppSession(ClientId.localId, ClientType.LOCAL)

  private fun newAppSession(clientId: ClientId, type: ClientType, protocol: IProtocol? = null, lifetime: LifetimeDefinition = LifetimeDefinition()): ClientAppSession {
    val session = ClientAppSessionImpl(clientId, type, protocol ?: Protocol(clientId.value, lifetime), lifetime)
    registerAppSession(session, lifetime)
    ComponentFactory.preload("com.intellij.applicationService", session, *type.descriptorKinds)
    return session
  }

  /** The session of [clientId] in [project]; the local user's is made on first use. */
  @JvmStatic
  @Synchronized
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? {
    val sessions = projectSessions.getOrPut(project) { LinkedHashMap() }
    sessions[clientId]?.let { return it }
    val appSession = if (clientId == ClientId.localId) getLocalAppSession() else getAppSession(clientId) ?: return null
    return newProjectSession(project, appSession)
  }

  /** The project session of [appSession]: its services start now, and it ends with the application session. */
  private fun newProjectSession(project: Project, appSession: ClientAppSession): ClientProjectSession {
    val session = ClientProjectSession(project, appSession)
    projectSessions.getOrPut(project) { LinkedHashMap() }[appSession.clientId] = session
    (appSession as? ClientAppSessionImpl)?.lifetime?.onTermination {
      synchronized(this) { projectSessions[project]?.remove(appSession.clientId, session) }
      Disposer.dispose(session)
    }
    ComponentFactory.preload("com.intellij.projectService", session, *appSession.type.descriptorKinds)
    return session
  }

  @JvmStatic
  @Synchronized
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> {
    getProjectSession(project, ClientId.localId)
    return projectSessions[project]!!.values.filter { it.matches(kind) }
  }

  /** The application sessions of [kind] (as the project-level manager answers it). */
  fun getSessions(kind: ClientKind): List<ClientAppSession> = getAppSessions(kind)

  /**
   * A guest joins [project] over [protocol]: its application and project sessions are made and their
   * services started; they end with [lifetime], when the guest leaves.
   */
  @JvmStatic
  @JvmOverloads
  @Synchronized
  fun connect(project: Project, clientId: ClientId, protocol: IProtocol? = null, lifetime: LifetimeDefinition = LifetimeDefinition()): ClientProjectSession {
    val appSession = getAppSession(clientId) ?: newAppSession(clientId, ClientType.GUEST, protocol, lifetime)
    return projectSessions[project]?.get(clientId) ?: newProjectSession(project, appSession)
  }
}
