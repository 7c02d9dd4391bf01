/*
 * Action that switches or reapplies the IDE's new UI mode based on SettingsSynchronizer, with
 * updates run off the UI thread.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.ui.ExperimentalUI

open class BaseChangeUiAction : AnAction(), DumbAware {
  override fun actionPerformed(e: AnActionEvent) {
    // A result of 0 from shouldSetNewUi flips the current mode; any other value reapplies the mode
    // already in use.
    val newUI = if (SettingsSynchronizer.shouldSetNewUi() == 0) {
      !ExperimentalUI.isNewUI()
    } else ExperimentalUI.isNewUI()
    ExperimentalUI.getInstance().setNewUIInternal(newUI, false)
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }
}
