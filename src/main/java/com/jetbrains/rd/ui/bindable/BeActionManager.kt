/*
 * Turns IDE actions into backend action models for one client session and remembers actions that
 * have no registered id. getBeAction resolves an id, runs the session's filters, picks or builds a
 * model, and wraps it in a BeBackendIdeAction that starts out enabled or disabled. The actions set
 * and the action2FakeIds map share state: getBeAction fills them, getAction and getFakeId read
 * them, and termination of the given lifetime clears them.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.containers.CollectionFactory
import com.jetbrains.ide.model.uiautomation.BeBackendIdeAction
import com.jetbrains.ide.model.uiautomation.BeIdeAction
import com.jetbrains.rd.actions.ActionModelProvider
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.actions.aesthetics
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.OwnerAccessRequirementsModel
import com.jetbrains.rd.ui.bedsl.dsl.beInit
import com.jetbrains.rd.ui.bedsl.extensions.extend
import com.jetbrains.rd.ui.bedsl.extensions.getExtended
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.UUID

class BeActionManager(val session: ClientAppSession) {
    private val actions: MutableSet<BeIdeAction> = CollectionFactory.createSmallMemoryFootprintSet()
    private val action2FakeIds: MutableMap<AnAction, String> = CollectionFactory.createSmallMemoryFootprintMap()

    fun getFakeId(action: AnAction): String? = action2FakeIds.getOrDefault(action, null)

    companion object {
        fun getInstance(session: ClientAppSession): BeActionManager {
            return session.getService(BeActionManager::class.java)
                ?: error("Can't find service for $session")
        }
    }

    fun getAction(backendActionId: String): AnAction? {
        // Looks up by id, then reads back the action stored under the same "BeUtil." key that
        // getBeAction attaches.
        return actions.firstOrNull { it.actionId == backendActionId }?.getExtended<AnAction>("BeUtil.$backendActionId")
    }

    fun getBeAction(lifetime: Lifetime, action: AnAction): BeBackendIdeAction? {
        // The flag is true only when a new random id was made; an id already held in
        // action2FakeIds comes back with the flag false.
        val (isGenerated, id) = getId(action)
        // An id from ActionProvider takes precedence over the registered or random id, so the
        // tracked id can differ from the one getId returned.
        val actionId = ActionProvider.getId(action, session) ?: id
        val filterResult = ActionFilterProvider.applyFilters(session, actionId, action)
        // REMOVE yields no action. DISABLE gets a fixed model built from the template
        // presentation. OK and FORBIDDEN get the first model an ActionModelProvider returns, which
        // can be null.
        val model = when (filterResult) {
            ActionFilterResult.REMOVE -> return null
            ActionFilterResult.DISABLE -> createDisabledActionModel(action, actionId)
            ActionFilterResult.OK,
            ActionFilterResult.FORBIDDEN -> ActionModelProvider.EP_NAME.computeSafeIfAny {
                it.createModel(session, lifetime, actionId, action)
            }
        }
        // Null when no model came back or it is not an ActionBaseModel; such actions are still
        // returned but never tracked.
        val actionModel = model as? ActionBaseModel
        val beAction = BeBackendIdeAction(model, actionId)
        // Only actions with generated ids, new or reused, are tracked, so getAction and getFakeId
        // can map the random id back to the action; registered ids need no lookup here.
        if (isGenerated || action2FakeIds[action] == id) {
            if(actionModel != null) {
                beAction.extend("BeUtil.$actionId") { action }
                actions.add(beAction)
                action2FakeIds[action] = actionId
                // Tracking lasts only as long as the given lifetime, so the random id is dropped
                // with the last model that uses it.
                lifetime.onTermination {
                    actions.remove(beAction)
                    // The mapping is kept while any other tracked action still uses the id, e.g.
                    // two open menus showing the same unregistered action.
                    if (actions.none { it.actionId == actionId }) action2FakeIds.remove(action)
                }
            }
        }

        // Only OK enables the action; DISABLE and FORBIDDEN both start disabled.
        beAction.beInit(enabled = filterResult == ActionFilterResult.OK)

        return beAction
    }

    // Actions without a known id get a random one; the flag tells whether it was generated
    private fun getId(action: AnAction): Pair<Boolean, String> {
        // A registered id wins; otherwise the id handed out earlier is reused, so one action keeps
        // a stable id while tracked. An empty id counts as missing.
        val actionId = ActionManager.getInstance().getId(action) ?: action2FakeIds[action]
        if (actionId.isNullOrEmpty()) {
            return Pair(true, UUID.randomUUID().toString())
        }
        return Pair(false, actionId)
    }

    /**
     * Copies text, description and icon from the template presentation, with no child entries and
     * empty access requirements.
     */
    private fun createDisabledActionModel(action: AnAction, actionId: String): ActionRegistrationModel {
        val requirements = OwnerAccessRequirementsModel()

        return with(action.templatePresentation) {
            ActionModel(
                text, description, icon?.toModel(),
                isPerformGroup, emptyList(), requirements,
                action.aesthetics, false, action.isDumbAware, actionId
            )
        }
    }
}
