package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.OwnerAccessRequirementsModel
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch

/** Sends a client the registry of the actions it may delegate to the backend. */
class BackendActionsRegistrationHost(private val session: ClientAppSession) : LifetimedService() {
  init {
    sendActionRegistry()
  }

  fun sendActionRegistry() {
    val models = mutableListOf<ActionRegistrationModel>()
    for (provider in BackendDelegatingActionIdsProvider.EP_NAME.extensionList) {
      for (id in provider.getActionIds(session).sorted()) {
        if (provider.isBlackListed(id, session)) continue
        val action = ActionManager.getInstance().getAction(id)
        models += ActionModel(action?.templateText, null, null, ActionManager.getInstance().isGroup(id), provider.getHintParentGroupIds(session)[id].orEmpty().toList(),
                              OwnerAccessRequirementsModel(), null, false, true, id)
      }
    }
    val promotedActions = emptyList<PromotedAction>()
    val model = session.protocolModel.asyncActionsModel
    serviceLifetime.coroutineScope.launch { BackendActionsRegistrationHostSendActionRegistryClosure1x1(model, models, promotedActions).invoke(this) }
  }
}
