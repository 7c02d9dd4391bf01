/*
 * Turns a backend IDE action model into a local AnAction and shows it as an ActionButton. Both the
 * IActionOwner getAction and bind route through the private lookup, which ignores the lifetime.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.jetbrains.ide.model.uiautomation.BeBackendIdeAction
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ui.RdUiBundle
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.views.listControl.IActionOwner
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class BackendIdeActionViewControl : ViewBinder<BeBackendIdeAction>, IActionOwner<BeBackendIdeAction> {

  override fun getAction(lifetime: Lifetime, viewModel: BeBackendIdeAction): AnAction {
    return getAction(viewModel)
  }

  override fun bind(viewModel: BeBackendIdeAction, lifetime: Lifetime): JComponent {
    val action = getAction(lifetime, viewModel)
    return ActionButton(action, action.templatePresentation.clone(), "unknown", ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE)
  }

  /**
   * Asks each registered ActionProvider in order and keeps the first non-null action. A provider
   * is queried by presentation when the model has one, and otherwise by actionId with null. When
   * no provider answers, an empty action titled with the "action.unavailable" message is returned,
   * so the result is never null.
   */
  private fun getAction(actionModel: BeBackendIdeAction): AnAction {
    return ActionProvider.EP_NAME.extensions
      .firstNotNullOfOrNull { provider ->
        provider.getAction(actionModel.presentation ?: return@firstNotNullOfOrNull provider.getAction(actionModel.actionId, null))
      }
    ?: EmptyAction.createEmptyAction(RdUiBundle.message("action.unavailable"), null, false)
  }

}
