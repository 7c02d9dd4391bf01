package com.jetbrains.gateway.thinClientLink

import com.intellij.idea.IdeStarter
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.gateway.impl.GatewayUIService
import com.jetbrains.thinclient.ThinClientStarter
import kotlinx.coroutines.runBlocking
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/** A thin client started for a join link; it lives while its lifetime does. */
class ThinClientHandle(val link: URI, val host: String, val lifetime: Lifetime)

/** The thin clients the launcher started, each for a join link. */
class LinkedClientManager {
  /**
   * Copy-on-write, so it can be iterated while handles are added and removed.
   */
  val clients = CopyOnWriteArrayList<ThinClientHandle>()

  /** Starts the client on the link through the registered starter, then marks the launcher connected. */
  fun startNewClient(lifetime: Lifetime, link: URI, host: String): ThinClientHandle {
    val handle = ThinClientHandle(link, host, lifetime)
    // Listed only if the lifetime is still alive, and removed when it ends; a client still starts
    // on a dead lifetime.
    lifetime.bracketIfAlive({ clients += handle }, { clients -= handle })
    val args = listOf("thinClient", link.toString())
    // The first registered app starter that is a ThinClientStarter is used; with none, nothing
    // starts.
    val starter = STARTERS.findExtension(ThinClientStarter::class.java) ?: throw IllegalStateException("no client starter is registered")
    starter.premain(args)
    // premain runs first; runBlocking holds this thread until start returns.
    runBlocking { starter.start(args) }
    // Fires only after start returns, and not at all if it throws.
    GatewayUIService.getServiceInstance().connected.fire(Unit)
    return handle
  }

  companion object {
    private val STARTERS = ExtensionPointName<IdeStarter>("com.intellij.appStarter")

    @JvmStatic fun getInstance(): LinkedClientManager = service()
  }
}
