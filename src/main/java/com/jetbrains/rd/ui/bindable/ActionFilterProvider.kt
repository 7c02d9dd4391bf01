package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

/** Decides whether an action reaches a session's other side, and in what state. */
interface ActionFilterProvider {
  /**
   * Return OK to leave the decision to other filters. The first non-OK result in registration
   * order wins, and later filters are not asked.
   */
  fun filter(session: ClientAppSession, actionId: String, action: AnAction): ActionFilterResult

  companion object {
    /**
     * Filters are registered under this extension point name.
     */
    val EP_NAME = ExtensionPointName<ActionFilterProvider>("com.jetbrains.remoteDev.actionFilterProvider")

    /** The first answer other than OK among the registered filters; OK when there is none. */
    fun applyFilters(session: ClientAppSession, actionId: String, action: AnAction): ActionFilterResult =
      EP_NAME.extensionList.asSequence().map { it.filter(session, actionId, action) }.firstOrNull { it != ActionFilterResult.OK }
        ?: ActionFilterResult.OK
  }
}
