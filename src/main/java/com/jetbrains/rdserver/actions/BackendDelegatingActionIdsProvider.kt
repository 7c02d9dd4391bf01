/*
 * Declares the extension point through which plug-ins tell the backend which action ids a client
 * may delegate, and give each id its access requirements, call strategy, hinted parent groups and
 * exclusions. BackendActionsRegistrationHost walks every registered provider, sorts its ids and
 * skips those isBlackListed rejects. It sends the rest with their requirements, and a non-null
 * call strategy also makes an action promoted.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.Shortcut
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.actions.AccessRequirements
import com.jetbrains.rd.ide.model.ActionCallStrategyKind
import com.jetbrains.rd.ide.model.AddToGroupRuleModel

/** Which actions a client may delegate to the backend, with what access and call strategy. */
interface BackendDelegatingActionIdsProvider {
  fun getActionIds(session: ClientAppSession): Set<String>

  fun getAccessRequirements(actionId: String, session: ClientAppSession): AccessRequirements?

  fun getCallStrategy(actionId: String, session: ClientAppSession): ActionCallStrategyKind?

  fun getHintParentGroupIds(session: ClientAppSession): Map<String, Collection<AddToGroupRuleModel>>

  /**
   * True drops the id from the registry sent to the client, even when getActionIds lists it.
   */
  fun isBlackListed(actionId: String, session: ClientAppSession): Boolean

  /**
   * This overload also takes the shortcut, so exclusion can depend on it as well as on the id.
   */
  fun isBlackListed(actionId: String, shortcut: Shortcut, session: ClientAppSession): Boolean

  /** A delegated id is white-listed. */
  fun isWhiteListed(actionId: String, session: ClientAppSession): Boolean = actionId in getActionIds(session)

  fun getDuplicatedActionIds(session: ClientAppSession): Collection<String>

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<BackendDelegatingActionIdsProvider>("com.jetbrains.codeWithMe.backendDelegatingActionIdsProvider")
  }
}
