// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

object NewUiValue {
  @JvmStatic fun overrideNewUiForOneRemDevSession(newUi: Boolean) = ExperimentalUI.getInstance().setNewUIInternal(newUi, false)
}
