package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.rd.ide.model.XValueModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** The debugger of a client session. */
object BackendDebuggerHost {
  /** Whether the client shows the backend's debugger UI (Lux) instead of its own: the `rdserver.luxDebugger` setting. */
  @JvmStatic
  fun useLuxDebugger(session: ClientAppSession): Boolean = System.getProperty("rdserver.luxDebugger").toBoolean()

  /** Gate of the value-marker closures: null lets them mark values. */
  @JvmStatic
  fun guardFlags(): Any? = null

  /** The models of a composite [value]'s children for a client, made by a composite node the value fills. */
  @JvmStatic
  fun computeChildren(session: ClientProjectSession, process: XDebugProcess, lifetime: Lifetime, value: XValue): List<XValueModel> =
    CodeWithMeCompositeNode(session, process, lifetime).also { value.computeChildren(it) }.children
}
