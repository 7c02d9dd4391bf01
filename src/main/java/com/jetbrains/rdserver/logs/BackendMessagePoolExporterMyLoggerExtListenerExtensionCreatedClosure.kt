/*
 * Collects the exporter's message flow into a collector built from the logger model.
 */
package com.jetbrains.rdserver.logs

import com.jetbrains.ide.model.loggers.LoggerModel
import kotlinx.coroutines.CoroutineScope

internal class BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure(
  private val model: LoggerModel,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Collection runs in the caller's coroutine, so cancelling that coroutine stops it; the scope
   * argument is unused.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Collecting a shared flow never completes normally.
    BackendMessagePoolExporter.getInstance().messageFlow.collect(BackendMessagePoolExporterMyLoggerExtListenerExtensionCreatedClosure1x1(model))
  }
}
