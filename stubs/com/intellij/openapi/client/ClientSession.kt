// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project

/** A participant's session, with the application or with a project. */
interface ClientSession : ComponentManager {
  val clientId: ClientId
  val isLocal: Boolean
  val isRemote: Boolean
}

/** A participant's session with a project: the services are its application session's. */
open class ClientProjectSession(val project: Project, val appSession: ClientAppSession) : ClientSession, ComponentManager by appSession {
  override val clientId: ClientId get() = appSession.clientId
  override val isLocal: Boolean get() = appSession.isLocal
  override val isRemote: Boolean get() = appSession.isRemote
}
