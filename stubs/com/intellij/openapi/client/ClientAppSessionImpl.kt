// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.ComponentFactory
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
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
    lifetime.onTermination { Disposer.dispose(this) }
  }

  override fun <T : Any?> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    val impl = ComponentFactory.serviceImplementation("com.intellij.applicationService", serviceClass, true)
               ?: return ApplicationManager.getApplication().getService(serviceClass)
    return serviceClass.cast(synchronized(this) { services.getOrPut(serviceClass) { ComponentFactory.createService(impl, this) } })
  }

  override fun <T : Any?> getServiceIfCreated(serviceClass: Class<T>): T? = serviceClass.cast(services[serviceClass])

  override fun getMessageBus(): MessageBus = messageBus

  override fun isDisposed(): Boolean = disposed

  override fun dispose() { disposed = true }

  override fun toString() = "ClientAppSession($clientId, $type)"
}
