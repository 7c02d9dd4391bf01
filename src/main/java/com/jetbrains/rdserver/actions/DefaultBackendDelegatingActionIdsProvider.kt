package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.AccessRequirements
import com.jetbrains.rd.ide.model.ActionCallStrategyKind
import com.jetbrains.rd.ide.model.AddToGroupRuleModel
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

/**
 * Collects the ids of actions delegated to the backend, with their access requirements and call
 * strategies.
 */
class DefaultBackendDelegatingActionIdsProvider: BackendDelegatingActionIdsProvider {
    // Debugger actions are only delegated when the session uses the Lux debugger
    private fun getConditionallyWhiteListedIds(session: ClientAppSession): Map<String, AccessRequirements> {
        // Checked per call, so the result follows the session's current debugger mode.
        if (BackendDebuggerHost.useLuxDebugger(session)) {
            return DEBUGGER_WHITE_LISTED_IDS
        }
        return emptyMap()
    }

    override fun getHintParentGroupIds(session: ClientAppSession): Map<String, Collection<AddToGroupRuleModel>> {
        return PARENT_GROUP_HINTS
    }

    override fun getActionIds(session: ClientAppSession): Set<String> {
        // Actions whose strategy is Backend or BackendWhenAvailableByHint are delegated even when
        // absent from ACTION_IDS, so adding such a strategy is enough to delegate an action.
        val backendForcedActionIds = ACTION_TO_STRATEGY.filterValues { v ->
            v == ActionCallStrategyKind.Backend || v == ActionCallStrategyKind.BackendWhenAvailableByHint
        }.keys
        return ACTION_IDS.keys + getConditionallyWhiteListedIds(session).keys + backendForcedActionIds
    }

    override fun getAccessRequirements(actionId: String, session: ClientAppSession): AccessRequirements? {
        // Lookup order matters: ACTION_IDS wins over the debugger ids, which win over the editor
        // ids, so an id in several maps gets the first map's requirements.
        return ACTION_IDS[actionId] ?: getConditionallyWhiteListedIds(session)[actionId] ?: EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS[actionId]
    }

    override fun getCallStrategy(actionId: String, session: ClientAppSession): ActionCallStrategyKind? {
        // An explicit strategy takes precedence over the editor actions with immediate result
        return ACTION_TO_STRATEGY[actionId] ?: if (EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS.containsKey(actionId)) {
            ActionCallStrategyKind.FrontendFirst
        }
        else {
            null
        }
    }
}
