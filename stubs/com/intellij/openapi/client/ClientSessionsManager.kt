// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** The client sessions of one project: the local user's, and one per connected guest. */
@Service(Service.Level.PROJECT)
class ClientSessionsManager(private val project: Project) {
  private val sessions = LinkedHashMap<ClientId, ClientProjectSession>()

  @Synchronized
  fun getSessions(kind: ClientKind): List<ClientProjectSession> {
    getSession(ClientId.localId)
    return sessions.values.filter { it.matches(kind) }
  }

  @Synchronized
  fun getSession(clientId: ClientId): ClientProjectSession? {
    sessions[clientId]?.let { return it }
    if (clientId != ClientId.localId) return null
    return ClientProjectSession(project, getAppSession(clientId)!!).also { sessions[clientId] = it; it.preloadServices() }
  }

  /** A guest joins: its application and project sessions are made. */
  @Synchronized
  fun connect(clientId: ClientId): ClientProjectSession {
    val appSession = appSessions.getOrPut(clientId) { ClientAppSession(clientId, false).also { it.preloadServices() } }
    return sessions.getOrPut(clientId) { ClientProjectSession(project, appSession).also { it.preloadServices() } }
  }

  @Synchronized
  fun disconnect(clientId: ClientId) {
    sessions.remove(clientId)?.let { Disposer.dispose(it) }
    appSessions.remove(clientId)?.let { Disposer.dispose(it) }
  }

  companion object {
    private val appSessions = ConcurrentHashMap<ClientId, ClientAppSession>()

    @JvmStatic
    fun getInstance(project: Project): ClientSessionsManager = project.getService(ClientSessionsManager::class.java)

    @JvmStatic
    fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? = getInstance(project).getSession(clientId)

    @JvmStatic
    fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> = getInstance(project).getSessions(kind)

    @JvmStatic
    fun getAppSession(clientId: ClientId): ClientAppSession? =
      if (clientId == ClientId.localId) appSessions.getOrPut(clientId) { ClientAppSession(clientId, true).also { it.preloadServices() } } else appSessions[clientId]

    @JvmStatic
    fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.values.filter { it.matches(kind) }
  }
}
