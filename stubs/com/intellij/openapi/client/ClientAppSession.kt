// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project

/** One participant's session with the application; it has its own services. */
interface ClientAppSession : ClientSession {
  override val clientId: ClientId
  val type: ClientType
  override val isLocal: Boolean get() = type == ClientType.LOCAL || type == ClientType.FRONTEND
  override val isRemote: Boolean get() = !isLocal
  val name: String get() = clientId.value
  fun getProjectSession(project: Project): ClientProjectSession? = ClientSessionsManager.getProjectSession(project, clientId)
}

/**
 * The kinds of application session, each with the descriptor's `client` values whose services it has:
 * this process's own user, a guest, the controller of an unattended host, and the client end's own session.
 */
enum class ClientType(vararg val descriptorKinds: String) {
  LOCAL("all", "local", "owner"), GUEST("all", "guest", "remote"), CONTROLLER("all", "controller", "remote"), FRONTEND("frontend")
}
