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
    val defaultLocalId: ClientId get() = localId
  }
}
