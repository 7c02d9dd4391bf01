package com.jetbrains.rdserver.execution.configurations

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.launch

/** The run configurations of the project as a client sees them; binds with its model when the session starts. */
class BackendRunConfigurationsHost(val session: ClientProjectSession) : LifetimedService() {
  /** Whether the host is bound with its model (the run-configurations model of this stand-in carries nothing more). */
  @Volatile
  var isBound: Boolean = false
    private set

  init {
    serviceLifetime.coroutineScope.launch { BackendRunConfigurationsHostClosure(this@BackendRunConfigurationsHost).invoke(this) }
  }

  fun bindWithModel() {
    isBound = true
    serviceLifetime.onTermination { isBound = false }
  }
}
