package com.jetbrains.rdserver.execution.configurations

import kotlinx.coroutines.CoroutineScope

// Coroutine body that binds the host to its model once launched.
internal class BackendRunConfigurationsHostClosure(
  private val host: BackendRunConfigurationsHost,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    host.bindWithModel()
  }
}
