package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

/** The debugger of a client session. */
object BackendDebuggerHost {
  /** Whether the client shows the backend's debugger UI (Lux) instead of its own: the `rdserver.luxDebugger` setting. */
  @JvmStatic
  fun useLuxDebugger(session: ClientAppSession): Boolean = System.getProperty("rdserver.luxDebugger").toBoolean()

  /** Gate of the value-marker closures: null lets them mark values. */
  @JvmStatic
  fun guardFlags(): Any? = null
}
