/*
 * Keeps, per debug process, which values a client has marked and with which marker number.
 * Concurrent maps at both levels let marks from separate coroutines interleave.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import java.util.concurrent.ConcurrentHashMap

/** The debugger values a client has marked, by process, with the client's marker number. */
class BackendValueMarkersManager(private val session: ClientProjectSession) {
  private val markers = ConcurrentHashMap<XDebugProcess, MutableMap<XValue, Int>>()

  fun markValue(process: XDebugProcess, value: XValue, marker: Int) {
    markers.computeIfAbsent(process) { ConcurrentHashMap() }[value] = marker
  }

  fun unmarkValue(process: XDebugProcess, value: XValue, marker: Int) {
    // Removes only while the value is still mapped to this marker, so an unmark for an older
    // marker keeps a newer mark; an unknown process is ignored.
    markers[process]?.remove(value, marker)
  }

  /**
   * Returns the live inner map, or an empty one for an unknown process.
   */
  fun getMarkers(process: XDebugProcess): Map<XValue, Int> = markers[process].orEmpty()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendValueMarkersManager = session.getService(BackendValueMarkersManager::class.java)!!
  }
}
