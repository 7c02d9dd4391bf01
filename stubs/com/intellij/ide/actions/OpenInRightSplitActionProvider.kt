// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataKey

abstract class OpenInRightSplitActionProvider {
  abstract fun canOpenInRightSplit(event: AnActionEvent): Boolean
  abstract fun openInRightSplit(event: AnActionEvent): Boolean

  companion object {
    @JvmField val DATA_KEY: DataKey<OpenInRightSplitActionProvider> = DataKey.create("OpenInRightSplitActionProvider")
  }
}
