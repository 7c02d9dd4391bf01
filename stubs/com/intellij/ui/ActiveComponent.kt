// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import javax.swing.JComponent

/** A component a popup shows in its title bar. */
interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): JComponent

  abstract class Adapter : ActiveComponent {
    override fun setActive(active: Boolean) {}
  }
}
