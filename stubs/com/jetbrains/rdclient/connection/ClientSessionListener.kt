// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

/** Told on the client end when its session with a backend starts; [lifetime] ends when it ends. */
interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    @JvmField val TOPIC = Topic("client session", ClientSessionListener::class.java)
  }
}
