// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeWithMe

import com.intellij.openapi.diagnostic.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The id of the client (local user or a guest) on whose behalf the current thread works. */
data class ClientId(val value: String) {
  /** Carries the id into coroutines started with it. */
  class Element(val clientId: ClientId) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<Element>
  }

  interface ClientIdService {
    fun isValid(clientId: ClientId?): Boolean
  }

  companion object {
    private val holder = ThreadLocal<ClientId?>()

    @JvmStatic val localId: ClientId = ClientId("Host")
    @JvmStatic val defaultLocalId: ClientId get() = localId
    @JvmStatic val clientIdLogger: Logger = Logger.getInstance(ClientId::class.java)
    @JvmStatic val cachedService: ClientIdService? = null

    @JvmStatic val current: ClientId get() = holder.get() ?: localId
    @JvmStatic val currentOrNull: ClientId? get() = holder.get()
    @JvmStatic val isCurrentlyUnderLocalId: Boolean get() = current == localId

    @JvmStatic fun setCurrent(clientId: ClientId?) = holder.set(clientId)

    @JvmStatic fun isFakeLocalId(clientId: ClientId): Boolean = false

    @JvmStatic fun coroutineContext(): CoroutineContext = current.asContextElement()

    @JvmStatic fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val old = holder.get()
      holder.set(clientId)
      try {
        return action()
      }
      finally {
        holder.set(old)
      }
    }
  }
}

fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)

fun getCurrentClientIdString(): String? = ClientId.currentOrNull?.value

fun setCurrentClientIdString(value: String?) {
  ClientId.setCurrent(value?.let { ClientId(it) })
}
