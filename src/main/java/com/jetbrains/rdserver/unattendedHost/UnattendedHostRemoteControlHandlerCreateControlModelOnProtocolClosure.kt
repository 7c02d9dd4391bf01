/*
 * Exits the application when invoked with a delay: at once if there are no session keys or the
 * delay is zero, otherwise after a UI coroutine tied to the given lifetime waits that many
 * milliseconds.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.rd.util.launchOnUiAnyModality
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure(private val lifetime: Lifetime) : (Int) -> Unit {
  override fun invoke(delayMillis: Int) {
    if (UnattendedHostManager.sessionKeys() == null || delayMillis == 0) {
      ApplicationManager.getApplication().exit()
    }
    else {
      lifetime.launchOnUiAnyModality {
        // Session keys are checked again inside the coroutine, so the application is not exited if
        // they are gone by then.
        UnattendedHostManager.sessionKeys()?.run {
              delay(delayMillis.toDuration(DurationUnit.MILLISECONDS))
              ApplicationManager.getApplication().exit()
            }
      }
    }
  }
}
