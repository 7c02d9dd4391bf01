/*
 * Delivers a prepared batch of action registration models and promoted actions to an
 * AsyncActionsModel when invoked as a suspending function of a coroutine scope.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the lists given at construction and applies them again on each invocation.
 */
internal class BackendActionsRegistrationHostSendActionRegistryClosure1x1(
    private val actionsModel: AsyncActionsModel,
    private val models: List<ActionRegistrationModel>,
    private val promotedActions: List<PromotedAction>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Registrations are only fired when a marker is present; promoted actions are always set
    if (ActionTimestampKey.marker() != null) {
      // The whole models list goes out as one signal event.
      actionsModel.registerActions.fire(models)
    }
    actionsModel.promotedActions.set(promotedActions)
  }
}
