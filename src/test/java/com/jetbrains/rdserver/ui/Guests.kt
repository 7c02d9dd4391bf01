/*
 * Test helpers. joinGuest loads the plugin descriptor, builds a guest app session whose protocol
 * is named after the guest, and registers it, with everything on the eternal lifetime so the
 * session never ends. trackOptions wraps a session in TrackOptions for the converters.
 */
package com.jetbrains.rdserver.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions

/** A guest joined to this backend, as the host registers it. */
internal fun joinGuest(name: String): ClientAppSession {
  // Called on every join, before the session is created and registered.
  PluginDescriptor.load()
  val session = ClientAppSessionImpl(ClientId(name), ClientType.GUEST, Protocol(name, Lifetime.Eternal), Lifetime.Eternal)
  ClientSessionsManager.registerAppSession(session, Lifetime.Eternal)
  return session
}

internal fun ClientAppSession.trackOptions() = TrackOptions(this)
