// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

import java.awt.Dimension
import javax.swing.JComponent

interface ActionToolbar {
  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE = Dimension(22, 22)
  }

  val component: JComponent
}
