/*
 * Suspending callback that, when run, binds the captured settings to the captured client project
 * session.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.openapi.client.ClientProjectSession
import kotlinx.coroutines.CoroutineScope

internal class BackendCodeVisionHostSettingsClosure(private val settings: BackendCodeVisionHost.Settings, private val session: ClientProjectSession) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The coroutine scope argument goes unused here.
    settings.bindWithModel(session)
  }
}
