// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import java.awt.Dimension
import javax.swing.JButton

/** A toolbar button that shows an action's presentation. */
class ActionButton(val action: AnAction, val presentation: Presentation, val place: String, minimumSize: Dimension) :
  JButton(presentation.text, presentation.icon) {
  init {
    this.minimumSize = minimumSize
    toolTipText = presentation.description
    isEnabled = presentation.isEnabled
  }
}
