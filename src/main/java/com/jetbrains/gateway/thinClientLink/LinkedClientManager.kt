package com.jetbrains.gateway.thinClientLink

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/** A thin client started for a join link; it lives while its lifetime does. */
class ThinClientHandle(val link: URI, val host: String, val lifetime: Lifetime)

/** The thin clients the launcher started, each for a join link. */
class LinkedClientManager {
  val clients = CopyOnWriteArrayList<ThinClientHandle>()

  fun startNewClient(lifetime: Lifetime, link: URI, host: String): ThinClientHandle {
    val handle = ThinClientHandle(link, host, lifetime)
    lifetime.bracketIfAlive({ clients += handle }, { clients -= handle })
    return handle
  }

  companion object {
    @JvmStatic fun getInstance(): LinkedClientManager = service()
  }
}
