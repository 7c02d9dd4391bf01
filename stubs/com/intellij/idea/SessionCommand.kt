// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * A session between this backend and one guest client in this process: one protocol, the
 * backend's session for the guest and the client's own session, both on it, so what one end sets
 * on a model the other sees.
 */
class Session(val lifetime: LifetimeDefinition, val protocol: Protocol, val backend: ClientAppSessionImpl, val client: ClientAppSessionImpl)

object SessionCommand {
  val guestId = ClientId("Guest-1")

  /** Starts a session that lasts until [lifetime] ends. */
  @JvmStatic
  fun start(lifetime: LifetimeDefinition = LifetimeDefinition()): Session {
    PluginDescriptor.load()
    val protocol = Protocol("session", lifetime)
    val backend = ClientAppSessionImpl(guestId, ClientType.GUEST, protocol, lifetime)
    val client = ClientAppSessionImpl(guestId, ClientType.LOCAL, protocol, lifetime)
    ClientSessionsManager.registerAppSession(backend, lifetime)
    return Session(lifetime, protocol, backend, client)
  }

  /** `session ACTION_ID`: starts a session, performs the action for the guest (`-` for none), prints the sessions and ends it. */
  @JvmStatic
  fun run(project: Project, actionId: String): Boolean {
    val session = start()
    try {
      println("session started: backend ${session.backend}, client ${session.client} on ${session.protocol}")
      return actionId == "-" || ClientId.withClientId(session.backend.clientId) { Main.performAction(project, actionId) }
    }
    finally {
      session.lifetime.terminate()
      println("session ended")
    }
  }
}
