/*
 * Shuts the application down after a millisecond delay. Zero exits at once after logging; any
 * other value waits in a coroutine on the UI thread and then exits.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.rd.util.launchOnUiAnyModality
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure2(private val lifetime: Lifetime) : (Int) -> Unit {
  companion object {
    private const val logMessage: String = ""
  }

  override fun invoke(delay: Int) {
    val logger = UnattendedHostRemoteControlHandler.logger
    if (delay == 0) {
      logger.info(logMessage)
      ApplicationManager.getApplication().exit(true, true, true)
    }
    else {
      // The coroutine is bound to the given lifetime, so ending that lifetime during the wait
      // cancels the pending exit.
      lifetime.launchOnUiAnyModality {
        kotlinx.coroutines.delay(delay.toDuration(DurationUnit.MILLISECONDS))
        ApplicationManager.getApplication().exit(true, true, true)
      }
    }
  }
}
