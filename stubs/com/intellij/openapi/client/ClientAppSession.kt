// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager

/** One participant's session with the application; it has its own services. */
interface ClientAppSession : ComponentManager {
  val clientId: ClientId
  val type: ClientType
  val isLocal: Boolean get() = type == ClientType.LOCAL
  val isRemote: Boolean get() = !isLocal
  val name: String get() = clientId.value
}

enum class ClientType { LOCAL, GUEST, CONTROLLER }
