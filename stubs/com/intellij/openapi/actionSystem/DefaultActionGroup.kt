// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

open class DefaultActionGroup : ActionGroup() {
  private val children = ArrayList<AnAction>()

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()

  fun removeAll() = children.clear()

  fun addAll(vararg actions: AnAction) { children.addAll(actions) }
}
