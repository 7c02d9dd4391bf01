// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.ComponentFactory
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

/** A participant's session, with the application or with a project. */
interface ClientSession : ComponentManager {
  val clientId: ClientId
  val isLocal: Boolean
  val isRemote: Boolean
  val isOwner: Boolean get() = isLocal

  fun matches(kind: ClientKind): Boolean = when (kind) {
    ClientKind.ALL -> true
    ClientKind.LOCAL, ClientKind.OWNER -> isLocal
    else -> !isLocal
  }
}

/**
 * One client's session with a project; its services are the descriptor's project services marked with a
 * client attribute, and otherwise its application session's.
 */
open class ClientProjectSession(val project: Project, val appSession: ClientAppSession) : UserDataHolderBase(), ClientSession, Disposable {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private var disposed = false
  override val clientId: ClientId get() = appSession.clientId
  override val isLocal: Boolean get() = appSession.isLocal
  override val isRemote: Boolean get() = !isLocal

  @Synchronized
  override fun <T : Any?> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    val impl = ComponentFactory.serviceImplementation("com.intellij.projectService", serviceClass, true) ?: return appSession.getService(serviceClass)
    return serviceClass.cast(services.getOrPut(serviceClass) { ComponentFactory.createService(impl, this) })
  }

  override fun <T : Any?> getServiceIfCreated(serviceClass: Class<T>): T? =
    services[serviceClass]?.let { serviceClass.cast(it) } ?: appSession.getServiceIfCreated(serviceClass)

  override fun getMessageBus(): MessageBus = appSession.messageBus

  override fun isDisposed(): Boolean = disposed

  override fun dispose() { disposed = true }

  override fun toString(): String = "ClientProjectSession(${clientId.value})"
}
