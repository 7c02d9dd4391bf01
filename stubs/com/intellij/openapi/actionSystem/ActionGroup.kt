// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

/** An action that holds other actions. */
abstract class ActionGroup : AnAction() {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
  override fun actionPerformed(e: AnActionEvent) {}
}
