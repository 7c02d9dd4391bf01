// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

import javax.swing.Icon

/** An action that does nothing. */
class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}

  companion object {
    @JvmStatic
    fun createEmptyAction(text: String?, icon: Icon?, enabled: Boolean): AnAction = EmptyAction().also {
      it.templatePresentation.text = text
      it.templatePresentation.icon = icon
      it.templatePresentation.isEnabled = enabled
    }
  }
}
