package com.jetbrains.rdserver.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rdserver.ui.converters.TrackOptions

/** A guest joined to this backend, as the host registers it. */
internal fun joinGuest(name: String): ClientAppSession {
  PluginDescriptor.load()
  return ClientAppSessionImpl(ClientId(name), false).also { ClientSessionsManager.register(it) }
}

internal fun ClientAppSession.trackOptions() = TrackOptions(this)
