package com.jetbrains.rdserver.followMe

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.RdUserFocus
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.launch

/** Watches one client's focus and hands it on to its followers. */
class BackendUserFocusHost(val session: ClientProjectSession) : LifetimedService() {
  init {
    // Started on the service's scope, so it stops with the service.
    serviceLifetime.coroutineScope.launch { BackendUserFocusHostStarter(this@BackendUserFocusHost).start() }
  }
}

/** A focus change of the host's client: its followers take it over. */
class BackendUserFocusHostFocusChangeListener(private val host: BackendUserFocusHost) : (RdUserFocus) -> Unit {
  override fun invoke(focus: RdUserFocus) {
    // The focus passed in is not used. The manager reads the lead's current focus again.
    BackendUserFocusManager.getBackendInstance(host.session.project).refreshActiveToolWindow(host.session)
  }
}
