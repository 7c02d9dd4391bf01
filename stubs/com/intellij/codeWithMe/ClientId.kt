// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeWithMe

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Who an action is done for: this side (the local id) or a participant of the session. */
data class ClientId(val value: String) {
  override fun toString() = value

  companion object {
    private val current = ThreadLocal<ClientId?>()

    val localId: ClientId = ClientId("Host")

    @JvmStatic
    val currentOrNull: ClientId? get() = current.get()

    @JvmStatic
    fun getCurrent(): ClientId = current.get() ?: localId

    /** Runs [block] with [clientId] as the current id. */
    @JvmStatic
    fun <T> withClientId(clientId: ClientId?, block: () -> T): T {
      val before = current.get()
      current.set(clientId)
      try { return block() } finally { current.set(before) }
    }

    val isCurrentlyUnderLocalId: Boolean get() = getCurrent() == localId

    @JvmStatic
    val clientIdLogger: Logger = Logger.getInstance(ClientId::class.java)

    /** Tells whether a client id still has a session. */
    @JvmStatic
    val cachedService: ClientIdService? = ClientIdService()

    @JvmStatic
    fun isFakeLocalId(clientId: ClientId): Boolean = false

    internal fun setCurrentValue(value: String?) = current.set(value?.let { ClientId(it) })

    @JvmStatic
    fun coroutineContext(): CoroutineContext = getCurrent().asContextElement()

    @JvmStatic
    val defaultLocalId: ClientId get() = localId
  }

  class ClientIdService {
    fun isValid(clientId: ClientId): Boolean =
      clientId == localId || ClientSessionsManager.getAppSession(clientId) != null
  }

  /** Carries the id into coroutines started with it. */
  class Element(val clientId: ClientId) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<Element>
  }
}

/** The current client id's value, as work for a client sets and restores it. */
fun getCurrentClientIdString(): String? = ClientId.currentOrNull?.value

fun setCurrentClientIdString(value: String?) = ClientId.setCurrentValue(value)

var currentClientIdString: String?
  @JvmName("currentClientIdString") get() = getCurrentClientIdString()
  @JvmName("currentClientIdString") set(value) = setCurrentClientIdString(value)

fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)
