// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import java.awt.Dimension
import javax.swing.JButton

/** A toolbar button that shows an action's presentation; a click updates the action and, when it is enabled, performs it, with an event from [place]. */
class ActionButton(val action: AnAction, val presentation: Presentation, val place: String, minimumSize: Dimension) :
  JButton(presentation.text, presentation.icon) {
  init {
    this.minimumSize = minimumSize
    toolTipText = presentation.description
    isEnabled = presentation.isEnabled
    addActionListener {
      // The data context is always empty here, unlike the platform's button, which supplies its
      // component's data.
      val event = AnActionEvent.createFromDataContext(place, presentation, DataContext { null })
      action.update(event)
      if (presentation.isEnabled) action.actionPerformed(event)
    }
  }
}
