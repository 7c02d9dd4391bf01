// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import java.awt.event.MouseAdapter
import javax.swing.JComponent
import javax.swing.JTree

object PopupHandler {
  /**
   * This listener ignores clicks; the platform's shows group as a popup menu.
   */
  @JvmStatic fun installPopupMenu(component: JComponent, group: ActionGroup, place: String): MouseAdapter =
    object : MouseAdapter() {}.also { component.addMouseListener(it) }
}

/** Typing in a tree selects the first matching row; the stand-in has no keyboard. */
class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
