/*
 * Suspend function object that, when invoked in a coroutine scope, returns the
 * BackendFileTransmissionHost instance for the application session of the captured project
 * session.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientProjectSession
import kotlinx.coroutines.CoroutineScope

internal class BackendDiagnosticsUtilGetLogsFromBackendTransmissionHostClosure2x1(
  private val session: ClientProjectSession
) : suspend (CoroutineScope) -> BackendFileTransmissionHost {
  override suspend operator fun invoke(scope: CoroutineScope): BackendFileTransmissionHost =
    BackendFileTransmissionHost.getInstance(session.appSession)
}
