package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** The client's action behind an action model of the backend: the one registered under the model's id, if any. */
class RegisteredActionProvider : ActionProvider {
  /**
   * The presentation plays no part; only the id is looked up.
   */
  override fun getAction(presentation: ActionRegistrationModel): AnAction? = getAction(presentation.actionId, presentation)

  /**
   * Null when no action is registered under the id.
   */
  override fun getAction(actionId: String, presentation: ActionRegistrationModel?): AnAction? = ActionManager.getInstance().getAction(actionId)
}
