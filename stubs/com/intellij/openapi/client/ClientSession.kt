// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

interface ClientSession : Disposable {
  val clientId: ClientId
  val isLocal: Boolean
  val isRemote: Boolean get() = !isLocal
  fun <T> getService(serviceClass: Class<T>): T?
}

interface ClientAppSession : ClientSession {
  fun getProjectSession(project: Project): ClientProjectSession?
}

interface ClientProjectSession : ClientSession {
  val appSession: ClientAppSession
  val project: Project
}

/**
 * A session of the local user or of a guest. Its services are the descriptor's application services
 * registered with a client attribute ("all", "local" or "remote"), made once per session.
 */
open class ClientAppSessionImpl(override val clientId: ClientId, override val isLocal: Boolean) : ClientAppSession {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  override fun <T> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    val entry = PluginDescriptor.extensions("com.intellij.applicationService").firstOrNull {
      val client = it.get("client") ?: return@firstOrNull false
      (client == "all" || client == (if (isLocal) "local" else "remote")) &&
      serviceClass.name == (it.get("serviceInterface") ?: it.get("serviceImplementation"))
    } ?: return null
    val impl = PluginDescriptor.loadClass(entry.get("serviceImplementation"))
    val service = impl.declaredConstructors.firstOrNull { c -> c.parameterCount == 1 && c.parameterTypes[0].isInstance(this) }
                    ?.let { c -> c.isAccessible = true; c.newInstance(this) }
                  ?: impl.getDeclaredConstructor().let { c -> c.isAccessible = true; c.newInstance() }
    if (service is Disposable) Disposer.register(this, service)
    return serviceClass.cast(services.putIfAbsent(serviceClass, service) ?: service)
  }

  override fun getProjectSession(project: Project): ClientProjectSession? = ClientProjectSessionImpl(this, project)

  override fun dispose() { ClientSessionsManager.unregister(this) }

  override fun toString(): String = "session of ${clientId.value}"
}

class ClientProjectSessionImpl(override val appSession: ClientAppSession, override val project: Project) : ClientProjectSession {
  override val clientId: ClientId get() = appSession.clientId
  override val isLocal: Boolean get() = appSession.isLocal
  override fun <T> getService(serviceClass: Class<T>): T? = appSession.getService(serviceClass)
  override fun dispose() {}
}

/** The sessions open in this process: the local one, and one per guest that joined. */
object ClientSessionsManager {
  private val sessions = ConcurrentHashMap<ClientId, ClientAppSession>()
  private val local = ClientAppSessionImpl(ClientId.localId, true)

  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = if (clientId == ClientId.localId) local else sessions[clientId]
  @JvmStatic fun getAppSessions(): List<ClientAppSession> = listOf(local) + sessions.values
  @JvmStatic fun register(session: ClientAppSession) { sessions[session.clientId] = session }
  @JvmStatic fun unregister(session: ClientAppSession) { sessions.remove(session.clientId) }
}

object ClientSessionsUtil {
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession? = ClientSessionsManager.getAppSession(ClientId.current)
  @JvmStatic fun getCurrentSession(project: Project): ClientProjectSession? =
    ClientSessionsManager.getAppSession(ClientId.current)?.getProjectSession(project)
}
