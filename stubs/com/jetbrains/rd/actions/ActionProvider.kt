// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Finds the local action behind an action model of the other side. */
interface ActionProvider {
  fun getAction(presentation: ActionRegistrationModel): AnAction?
  fun getAction(actionId: String, presentation: ActionRegistrationModel?): AnAction?

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ActionProvider>("com.intellij.rdActionProvider")

    /** The id the action is registered under. */
    @JvmStatic fun getId(action: AnAction, session: ClientAppSession): String? = ActionManager.getInstance().getId(action)
  }
}

/** Makes the model of an action that is sent to the other side. */
interface ActionModelProvider {
  fun createModel(session: ClientAppSession, lifetime: Lifetime, actionId: String, action: AnAction): ActionRegistrationModel?

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ActionModelProvider>("com.intellij.rdActionModelProvider")
  }
}

/** How the action looks beyond its presentation; none here. */
val AnAction.aesthetics: Any? get() = null
