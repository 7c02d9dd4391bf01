package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession

/** How a tool window reaches guests: its own backend copy per guest, shared as the host's, or not at all. */
object BackendToolWindowModeProvider {
  /**
   * isUnsupported is true only for Unsupported.
   */
  enum class BackendToolWindowMode(val isUnsupported: Boolean) { PerClient(false), Shared(false), Unsupported(true) }

  /** Tool windows with a backend factory run per client; the others are not supported for guests. */
  @JvmStatic
  fun getBackendToolWindowMode(id: String, session: ClientProjectSession): BackendToolWindowMode =
    if (BackendServerToolWindowManager.getInstance(session.project).hasFactory(id)) BackendToolWindowMode.PerClient else BackendToolWindowMode.Unsupported
}
