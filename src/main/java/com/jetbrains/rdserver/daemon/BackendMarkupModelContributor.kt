package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The highlighters of an editor sent to a client, by the marker id the client knows them by. */
class BackendMarkupModelContributor(val appSession: ClientAppSession) {
  private val markers = ConcurrentHashMap<Long, Any>()
  private val nextId = AtomicLong()

  fun addRangeMarker(marker: Any): Long = nextId.incrementAndGet().also { markers[it] = marker }

  fun getRangeMarker(id: Long): Any? = markers[id]

  fun removeRangeMarker(id: Long) { markers.remove(id) }
}
