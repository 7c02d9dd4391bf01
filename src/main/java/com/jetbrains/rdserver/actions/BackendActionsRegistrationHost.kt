package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.AccessRequirements
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.OwnerAccessRequirementsModel
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch

/** Sends a client the registry of the actions it may delegate to the backend, with their access requirements, and the actions whose call strategy the provider sets (promoted, with that strategy as their place). */
class BackendActionsRegistrationHost(private val session: ClientAppSession) : LifetimedService() {
  init {
    // Sent once when the service starts; a later change of the providers needs another call.
    sendActionRegistry()
  }

  fun sendActionRegistry() {
    val models = mutableListOf<ActionRegistrationModel>()
    val promotedActions = mutableListOf<PromotedAction>()
    for (provider in BackendDelegatingActionIdsProvider.EP_NAME.extensionList) {
      // Sorted so each provider's ids reach the client in a stable order.
      for (id in provider.getActionIds(session).sorted()) {
        // A blacklisted id is neither registered nor promoted.
        if (provider.isBlackListed(id, session)) continue
        val action = ActionManager.getInstance().getAction(id)
        // An id with no registered action still goes out, with a null text; an id without hint
        // groups gets an empty list.
        models += ActionModel(action?.templateText, null, null, ActionManager.getInstance().isGroup(id), provider.getHintParentGroupIds(session)[id].orEmpty().toList(),
                              provider.getAccessRequirements(id, session).toModel(), null, false, true, id)
        // Only ids with a call strategy are promoted, under the strategy's name.
        provider.getCallStrategy(id, session)?.let { promotedActions += PromotedAction(id, it.name) }
      }
    }
    val model = session.protocolModel.asyncActionsModel
    // Both lists are complete before the launch; the send stops with the service's lifetime.
    serviceLifetime.coroutineScope.launch { BackendActionsRegistrationHostSendActionRegistryClosure1x1(model, models, promotedActions).invoke(this) }
  }

  /** The permissions the provider asks of a client: its listed ones or its access levels. */
  private fun AccessRequirements?.toModel() =
    OwnerAccessRequirementsModel(if (this is AccessRequirements.Listed) permissions.toList() else this?.levels.orEmpty().map { it.toString() })
}
