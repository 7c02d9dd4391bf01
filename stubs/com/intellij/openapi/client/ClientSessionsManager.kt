// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The sessions open in this process. */
object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  /** Adds [session] for as long as [lifetime] lives. */
  @JvmStatic
  fun registerAppSession(session: ClientAppSession, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ appSessions.add(session) }, { appSessions.remove(session) })
  }

  @JvmStatic
  fun getAppSessions(kind: ClientKind = ClientKind.ALL): List<ClientAppSession> = appSessions.filter {
    when (kind) {
      ClientKind.ALL -> true
      ClientKind.LOCAL -> it.isLocal
      ClientKind.REMOTE -> it.isRemote
      ClientKind.GUEST -> it.type == ClientType.GUEST
      ClientKind.CONTROLLER -> it.type == ClientType.CONTROLLER
      ClientKind.OWNER -> it.isLocal
    }
  }

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }
}
