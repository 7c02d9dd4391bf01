// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.ConcurrentHashMap

/** One client's session with a project; its services are the descriptor's project services marked with a client attribute. */
abstract class ClientSession(val clientId: ClientId, val isLocal: Boolean) : UserDataHolderBase(), Disposable {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private var disposed = false

  val isRemote: Boolean get() = !isLocal
  val isOwner: Boolean get() = isLocal
  val isGuest: Boolean get() = !isLocal
  val isDisposed: Boolean get() = disposed

  fun matches(kind: ClientKind): Boolean = when (kind) {
    ClientKind.ALL -> true
    ClientKind.LOCAL, ClientKind.OWNER -> isLocal
    else -> !isLocal
  }

  @Synchronized
  fun <T : Any> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    for (point in listOf("com.intellij.projectService")) {
      for (e in PluginDescriptor.extensions(point)) {
        if (e.get("client") == null) continue
        if (serviceClass.name != (e.get("serviceInterface") ?: e.get("serviceImplementation"))) continue
        val impl = PluginDescriptor.loadClass(e.get("serviceImplementation"))
        val ctor = impl.declaredConstructors.firstOrNull { it.parameterCount == 1 && it.parameterTypes[0].isInstance(this) }
                   ?: impl.getDeclaredConstructor()
        ctor.isAccessible = true
        val service = if (ctor.parameterCount == 1) ctor.newInstance(this) else ctor.newInstance()
        services[serviceClass] = service
        if (service is Disposable) Disposer.register(this, service)
        return serviceClass.cast(service)
      }
    }
    return null
  }

  /** Creates the services marked preload="true": they start their work with the session. */
  fun preloadServices() {
    for (point in listOf("com.intellij.projectService")) {
      for (e in PluginDescriptor.extensions(point)) {
        if (e.get("client") == null || e.get("preload") != "true") continue
        if (e.get("client") == "guest" && isLocal || e.get("client") == "local" && !isLocal) continue
        val cls = PluginDescriptor.loadClass(e.get("serviceInterface") ?: e.get("serviceImplementation"))
        getService(cls)
      }
    }
  }

  override fun dispose() { disposed = true }
}

open class ClientProjectSession(val project: Project, val appSession: ClientAppSession) : ClientSession(appSession.clientId, appSession.isLocal) {
  override fun toString(): String = "ClientProjectSession(${clientId.value})"
}
