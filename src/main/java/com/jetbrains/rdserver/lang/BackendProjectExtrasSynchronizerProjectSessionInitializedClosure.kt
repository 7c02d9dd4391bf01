/*
 * Suspending callable that runs a block built from the session and model inside a supervisor
 * scope.
 */
package com.jetbrains.rdserver.lang

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.ProjectExtrasModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class BackendProjectExtrasSynchronizerProjectSessionInitializedClosure(
  private val session: ClientProjectSession,
  private val model: ProjectExtrasModel,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is ignored; supervisorScope suspends until every child launched within it
   * completes.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Failures of the synchronization must not cancel the surrounding scope.
    supervisorScope(BackendProjectExtrasSynchronizerProjectSessionInitializedClosure1x1(session, model))
  }
}
