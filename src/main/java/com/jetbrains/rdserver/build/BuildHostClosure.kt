package com.jetbrains.rdserver.build

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that binds [BuildHost] with its model.
 */
internal class BuildHostClosure(private val host: BuildHost) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    host.bindWithModel()
  }
}
