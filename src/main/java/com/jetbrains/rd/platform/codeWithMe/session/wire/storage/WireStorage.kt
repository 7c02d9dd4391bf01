/*
 * Maps each client id to its latest connection, and drops the entry when that connection's
 * lifetime ends.
 */
package com.jetbrains.rd.platform.codeWithMe.session.wire.storage

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The session's connections by participant; each lives while its wire is open. */
class WireStorage {
  class Connection(private val lifetime: Lifetime) {
    fun lifetime(): Lifetime = lifetime
  }

  private val connections = ConcurrentHashMap<ClientId, Connection>()

  fun addConnection(clientId: ClientId, lifetime: Lifetime) {
    val connection = Connection(lifetime)
    connections[clientId] = connection
    // The two-argument remove deletes only if this connection is still stored, so the end of an
    // older connection cannot evict a newer one for the same client.
    lifetime.onTermination { connections.remove(clientId, connection) }
  }

  fun findConnection(clientId: ClientId): Connection? = connections[clientId]
}
