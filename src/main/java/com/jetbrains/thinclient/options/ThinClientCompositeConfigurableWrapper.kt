package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A backend settings page together with a client page that belongs under it; the two share one id and parent. */
class ThinClientCompositeConfigurableWrapper(private val parent: ThinClientRemoteConfigurable, val child: Configurable)
  : HierarchicalConfigurable by parent {
  /**
   * The child is fixed at construction; a child added later is not kept.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = this
  /**
   * Only the backend page's component is shown.
   */
  override fun createComponent(): JComponent? = parent.createComponent()
  override fun isModified(): Boolean = parent.isModified || child.isModified
  override fun apply() {
    // Parent first; if it throws, the child is not applied.
    parent.apply()
    child.apply()
  }
  override fun reset() {
    parent.reset()
    child.reset()
  }
  override fun disposeUIResources() {
    parent.disposeUIResources()
    child.disposeUIResources()
  }
}
