/*
 * In unattended mode, registers a message pool listener that notifies the exporter of each new
 * entry.
 */
package com.jetbrains.rdserver.logs

import com.intellij.diagnostic.MessagePool
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope

internal class BackendMessagePoolExporterMyAppListenerExecuteClosure2 : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Otherwise nothing is registered and the exporter gets no notifications.
    if (UnattendedHostManager.getInstance().isUnattendedMode) {
      MessagePool.getInstance().addListener {
        BackendMessagePoolExporter.getInstance().newEntryAdded()
      }
    }
  }
}
