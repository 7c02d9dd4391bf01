// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import com.intellij.idea.StateStore
import com.intellij.openapi.components.PersistentStateComponent
import org.jdom.Element

/** Whether the new UI is on: one application-wide setting, kept between runs. */
open class ExperimentalUI : PersistentStateComponent<Element> {
  @Volatile private var enabled = false

  /**
   * suggestRestart is ignored here; the platform can offer a restart.
   */
  fun setNewUIInternal(newUI: Boolean, suggestRestart: Boolean) {
    enabled = newUI
    println("new UI: " + if (newUI) "on" else "off")
  }

  override fun getState(): Element = Element("state").setAttribute("newUI", enabled.toString())

  override fun loadState(state: Element) { enabled = state.getAttributeValue("newUI").toBoolean() }

  companion object {
    private val instance = ExperimentalUI().also { StateStore.loaded(it, "ExperimentalUI") }

    @JvmStatic fun getInstance(): ExperimentalUI = instance

    @JvmStatic fun isNewUI(): Boolean = instance.enabled
  }
}
