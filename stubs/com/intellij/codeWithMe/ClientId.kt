// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeWithMe

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger

private val currentId = ThreadLocal<String?>()

/** The id of the client a piece of work runs for; the local one unless a guest's id is current. */
var currentClientIdString: String?
  get() = currentId.get()
  set(value) = currentId.set(value)

data class ClientId(val value: String) {
  /** Tells whether a client id still has a session. */
  class ClientIdService {
    fun isValid(clientId: ClientId): Boolean = isLocalId(clientId) || ClientSessionsManager.getAppSession(clientId) != null
  }

  companion object {
    @JvmStatic val localId: ClientId = ClientId("Host")
    @JvmStatic val clientIdLogger: Logger = Logger.getInstance(ClientId::class.java)
    @JvmStatic val cachedService: ClientIdService? = ClientIdService()
    @JvmStatic val current: ClientId get() = currentClientIdString?.let { ClientId(it) } ?: localId

    @JvmStatic fun isLocalId(clientId: ClientId): Boolean = clientId == localId
    @JvmStatic fun isFakeLocalId(clientId: ClientId): Boolean = false

    @JvmStatic fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val old = currentClientIdString
      currentClientIdString = clientId?.value
      try { return action() } finally { currentClientIdString = old }
    }
  }
}
