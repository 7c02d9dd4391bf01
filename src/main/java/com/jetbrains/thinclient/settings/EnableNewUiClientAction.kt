/*
 * Action that inherits the mode switch with its own visibility rule.
 */
package com.jetbrains.thinclient.settings

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.ui.ExperimentalUI

class EnableNewUiClientAction : BaseChangeUiAction() {
  override fun update(e: AnActionEvent) {
    // Shown only when the flag and the mode disagree, e.g. a nonzero shouldEnableNewUi with the
    // old UI active.
    e.presentation.setEnabledAndVisible((SettingsSynchronizer.shouldEnableNewUi() != 0) != ExperimentalUI.isNewUI())
    e.presentation.selectedIcon = AllIcons.Actions.EnableNewUiSelected
  }
}
