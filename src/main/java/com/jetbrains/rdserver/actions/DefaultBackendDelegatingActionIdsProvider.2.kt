package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.actions.AccessRequirements

/**
 * Decides whether an action id is blacklisted for backend delegation, either by the configured id
 * and substring lists or by the action's declared remote behavior.
 */
class DefaultBackendDelegatingActionIdsProvider : BackendDelegatingActionIdsProvider {
  override fun isBlackListed(actionId: String, session: ClientAppSession): Boolean {
    val blackListedById = actionId in BLACK_LISTED_ACTION_IDS
    val blackListedSubstring = BLACK_LISTED_SUBSTRINGS.firstOrNull { actionId.contains(it) }
    val blackListedBySubstring = blackListedSubstring != null

    // With the registry flag set, only the id and substring lists decide
    if (Registry.`is`(decodeString(-48961403, 48972341, 48955494))) {
      val result = blackListedById || blackListedBySubstring
      if (result) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-48961404, -48973357, 48955494) + actionId +
                       decodeString(-48961401, -48981244, 48955494) + blackListedById +
                       decodeString(-48961402, 48965887, 48955494) + blackListedBySubstring)
        }
        if (ActionManager.getInstance().getAction(actionId) is ActionGroup) {
          logger.warn(actionId + decodeString(-48961399, 48964757, 48955494))
        }
      }
      return result
    }

    // An id with no registered action is never blacklisted on this path, even if it appears in
    // BLACK_LISTED_ACTION_IDS.
    val action = ActionManager.getInstance().getAction(actionId) ?: return false
    val frontendOnly = action is ActionRemoteBehaviorSpecification &&
                       (action.behavior == ActionRemoteBehavior.FrontendOnly ||
                        action.behavior == ActionRemoteBehavior.Disabled)
    // On this path a substring match alone never blacklists; substrings only feed the trace
    // statistics below.
    val result = blackListedById || frontendOnly

    // Everything after this point only records statistics and logs, so without trace logging the
    // result is returned unchanged.
    if (!logger.isTraceEnabled) {
      return result
    }

    // Collect statistics on how the substring lists and the declared behavior differ
    if (blackListedBySubstring && !frontendOnly) {
      // Recorded when the substring list would have blacklisted the action but its declared
      // behavior allows the backend.
      actionChangedFrontendToBackend[actionId] = blackListedSubstring
    }
    if (!blackListedBySubstring && frontendOnly) {
      // The stored value is always null here, since no substring matched.
      actionChangedBackendToFrontend[actionId] = blackListedSubstring
    }
    val backendOnly = action is ActionRemoteBehaviorSpecification &&
                      action.behavior == ActionRemoteBehavior.BackendOnly
    if (frontendOnly) {
      blackListByInterface[actionId] = blackListedSubstring
    }
    if (backendOnly) {
      whiteListByInterface[actionId] = blackListedSubstring
    }
    // Records substring matches that no declared behavior, exception list, prefix list or known id
    // map accounts for.
    if (blackListedBySubstring &&
        !frontendOnly &&
        !backendOnly &&
        actionId !in WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE &&
        actionId !in WERE_BLACK_LISTED_BY_WORD_SHOULD_BE &&
        !WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_PREFIXES.any { actionId.startsWith(it, ignoreCase = true) } &&
        !WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_BY_PACKAGE_PREFIXES.any { action.javaClass.name.startsWith(it, ignoreCase = true) } &&
        !DEBUGGER_WHITE_LISTED_IDS.containsKey(actionId) &&
        !ACTION_IDS.containsKey(actionId) &&
        !EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS.containsKey(actionId)) {
      blackListByWords[actionId] = blackListedSubstring
    }

    if (result) {
      // This check is always true here, because the method already returned when trace logging was
      // off.
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-48961397, -48958047, 48955494) + actionId +
                     decodeString(-48961398, 48977858, 48955494) + blackListedById +
                     decodeString(-48961395, 48979921, 48955494) + blackListedBySubstring +
                     decodeString(-48961396, 48976341, 48955494) + blackListedSubstring)
      }
      if (ActionManager.getInstance().isGroup(actionId)) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-48961397, -48958047, 48955494) + actionId +
                       decodeString(-48961393, 48955505, 48955494))
        }
      }
    }
    return result
  }

  companion object {
    private val logger = Logger.getInstance(DefaultBackendDelegatingActionIdsProvider::class.java)

    /**
     * These maps are shared by every instance and filled from whichever thread calls
     * isBlackListed, keyed by action id, so a later call overwrites the earlier entry.
     */
    private val blackListByWords = mutableMapOf<String, String?>()
    private val blackListByInterface = mutableMapOf<String, String?>()
    private val whiteListByInterface = mutableMapOf<String, String?>()
    private val actionChangedFrontendToBackend = mutableMapOf<String, String?>()
    private val actionChangedBackendToFrontend = mutableMapOf<String, String?>()

    private val EDITOR_ACTION_WITH_IMMEDIATE_RESULT_IDS: MutableMap<String, AccessRequirements.Listed> = HashMap()

    private val ACTION_IDS: MutableMap<String, AccessRequirements> = HashMap()

    private val BLACK_LISTED_ACTION_IDS: Set<String> = setOf()

    private val BLACK_LISTED_SUBSTRINGS: Set<String> = setOf()

    private val DEBUGGER_WHITE_LISTED_IDS: MutableMap<String, AccessRequirements.Listed> = HashMap()

    private val WERE_BLACK_LISTED_BY_WORD_SHOULD_BE = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_PREFIXES = setOf<String>()
    private val WERE_BLACK_LISTED_BY_WORD_BUT_NOT_TO_BE_BY_PACKAGE_PREFIXES = setOf<String>()
  }
}
