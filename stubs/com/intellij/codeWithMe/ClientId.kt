// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeWithMe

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

    @JvmStatic
    val isCurrentlyUnderLocalId: Boolean get() = getCurrent() == localId

    @JvmStatic
    val clientIdLogger: com.intellij.openapi.diagnostic.Logger = com.intellij.openapi.diagnostic.Logger.getInstance(ClientId::class.java)

    /** The sessions' validity check; none in this stand-in. */
    @JvmStatic
    val cachedService: ClientIdService? = null

    @JvmStatic
    fun isFakeLocalId(clientId: ClientId): Boolean = false

    @JvmStatic
    fun setCurrent(clientId: ClientId?) = current.set(clientId)

    @JvmStatic
    fun coroutineContext(): kotlin.coroutines.CoroutineContext = getCurrent().asContextElement()
  }

  interface ClientIdService {
    fun isValid(clientId: ClientId?): Boolean
  }

  /** Carries the id into coroutines started with it. */
  class Element(val clientId: ClientId) : kotlin.coroutines.AbstractCoroutineContextElement(Key) {
    companion object Key : kotlin.coroutines.CoroutineContext.Key<Element>
  }
}

fun ClientId.asContextElement(): kotlin.coroutines.CoroutineContext = ClientId.Element(this)

fun getCurrentClientIdString(): String? = ClientId.currentOrNull?.value

fun setCurrentClientIdString(value: String?) = ClientId.setCurrent(value?.let { ClientId(it) })
