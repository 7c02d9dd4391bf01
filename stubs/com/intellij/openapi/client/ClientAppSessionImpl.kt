// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/**
 * A session in this process. Its own services are the application services the descriptor marks
 * with `client` (made with the session as their constructor's argument); others are the
 * application's. [protocol] is the wire shared with the other end.
 */
class ClientAppSessionImpl(override val clientId: ClientId, override val type: ClientType, val protocol: IProtocol, val lifetime: Lifetime) :
  UserDataHolderBase(), ClientAppSession {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private val messageBus = MessageBus(ApplicationManager.getApplication().messageBus, null)
  @Volatile private var disposed = false

  init {
    lifetime.onTermination { dispose() }
  }

  override fun <T : Any?> getService(serviceClass: Class<T>): T? {
    val entry = PluginDescriptor.extensions("com.intellij.applicationService").lastOrNull {
      it.get("client") != null && serviceClass.name == (it.get("serviceInterface") ?: it.get("serviceImplementation"))
    } ?: return ApplicationManager.getApplication().getService(serviceClass)
    return serviceClass.cast(services.computeIfAbsent(serviceClass) {
      val impl = PluginDescriptor.loadClass(entry.get("serviceImplementation"))
      val withSession = impl.declaredConstructors.firstOrNull { it.parameterCount == 1 && it.parameterTypes[0].isAssignableFrom(ClientAppSession::class.java) }
      (withSession?.newInstance(this) ?: impl.getDeclaredConstructor().newInstance())
    })
  }

  override fun <T : Any?> getServiceIfCreated(serviceClass: Class<T>): T? = serviceClass.cast(services[serviceClass])

  override fun getMessageBus(): MessageBus = messageBus

  override fun isDisposed(): Boolean = disposed

  override fun dispose() { disposed = true }

  override fun toString() = "ClientAppSession($clientId, $type)"
}
