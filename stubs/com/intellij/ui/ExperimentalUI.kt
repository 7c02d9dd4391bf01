// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

/** Whether the new UI is on: one application-wide setting. */
open class ExperimentalUI {
  fun setNewUIInternal(newUI: Boolean, suggestRestart: Boolean) {
    enabled = newUI
    println("new UI: " + if (newUI) "on" else "off")
  }

  companion object {
    private val instance = ExperimentalUI()
    @Volatile private var enabled = false

    @JvmStatic fun getInstance(): ExperimentalUI = instance

    @JvmStatic fun isNewUI(): Boolean = enabled
  }
}
