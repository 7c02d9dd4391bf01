// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

abstract class ToggleAction : AnAction() {
  abstract fun isSelected(e: AnActionEvent): Boolean

  abstract fun setSelected(e: AnActionEvent, state: Boolean)

  override fun actionPerformed(e: AnActionEvent) = setSelected(e, !isSelected(e))
}
