/*
 * Repeatedly occupies the EDT with a blocking sleep of pingDelay, then suspends for one second,
 * until the passed scope is no longer active.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.openapi.application.EDT
import com.intellij.util.TimeoutUtil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Blocks the EDT for the given delay once a second while the scope is active.
internal class ConnectionConfigInternalWidgetModelOnUiPingDelayChangedClosure(
  private val pingDelay: Duration
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    while (scope.isActive) {
      withContext(Dispatchers.EDT) {
        // The sleep blocks the thread rather than suspending, so queued UI work stalls. With a 200
        // ms pingDelay, each round takes about 1.2 s.
        TimeoutUtil.sleep(pingDelay.toLong(DurationUnit.MILLISECONDS))
      }
      delay(1.toDuration(DurationUnit.SECONDS))
    }
  }
}
