/*
 * Describes an action for a client from its template presentation alone, not from any updated
 * presentation.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.ActionModelProvider
import com.jetbrains.rd.actions.aesthetics
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.OwnerAccessRequirementsModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** The model of an action sent to a client, as the action's template presentation shows it. */
class TemplatePresentationActionModelProvider : ActionModelProvider {
  /**
   * The session and lifetime are not used, and each call builds a new model.
   */
  override fun createModel(session: ClientAppSession, lifetime: Lifetime, actionId: String, action: AnAction): ActionRegistrationModel =
    with(action.templatePresentation) {
      // Passes an empty child list and a default access-requirements model. Perform-group,
      // aesthetics and dumb-awareness come from the action or its template.
      ActionModel(text, description, icon?.toModel(), isPerformGroup, emptyList(), OwnerAccessRequirementsModel(), action.aesthetics, false, action.isDumbAware, actionId)
    }
}
