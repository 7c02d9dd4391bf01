/*
 * Transparent, borderless panel that ties its CWMControl to a project only while it is attached:
 * addNotify passes the project of the enclosing frame and the panel's foreground, and removeNotify
 * passes null.
 */
package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.wm.IdeFrame
import com.intellij.util.ui.JBUI
import javax.swing.JPanel
import javax.swing.SwingUtilities
import net.miginfocom.swing.MigLayout

class CWMControlPanelClosure internal constructor(private val control: CWMControl, layout: MigLayout): JPanel(layout) {
  init {
    isOpaque = false
    border = JBUI.Borders.empty()
  }

  override fun addNotify() {
    super.addNotify()
    // If the panel has no window, or its window is not an IdeFrame, the control gets a null
    // project.
    control.updateProject((SwingUtilities.getWindowAncestor(this) as? IdeFrame)?.project)
    control.circles.view.setForeground(foreground)
  }

  override fun removeNotify() {
    control.updateProject(null)
    super.removeNotify()
  }
}
