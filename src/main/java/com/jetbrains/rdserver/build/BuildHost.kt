package com.jetbrains.rdserver.build

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.launch

/** The build of the project as a client sees it; binds with its model when the session starts. */
class BuildHost(val session: ClientProjectSession) : LifetimedService() {
  /** Whether the host is bound with its model (the build model of this stand-in carries nothing more). */
  @Volatile
  var isBound: Boolean = false
    private set

  init {
    serviceLifetime.coroutineScope.launch { BuildHostClosure(this@BuildHost).invoke(this) }
  }

  fun bindWithModel() {
    isBound = true
    serviceLifetime.onTermination { isBound = false }
  }
}
