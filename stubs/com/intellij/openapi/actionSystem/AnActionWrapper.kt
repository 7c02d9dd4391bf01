// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

open class AnActionWrapper(val delegate: AnAction) : AnAction() {
  override fun update(e: AnActionEvent) = delegate.update(e)

  override fun actionPerformed(e: AnActionEvent) = delegate.actionPerformed(e)
}
