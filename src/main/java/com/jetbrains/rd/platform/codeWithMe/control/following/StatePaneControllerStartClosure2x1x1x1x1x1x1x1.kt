package com.jetbrains.rd.platform.codeWithMe.control.following

import javax.swing.JLayeredPane

/** Takes the lead's border lines off the pane when the lead ends. */
internal class StatePaneControllerStartClosure2x1x1x1x1x1x1x1(
  private val pane: JLayeredPane,
  private val controller: StatePaneController
) : () -> Unit {
  override fun invoke() {
    // All four lines are removed together; removing a component does not repaint, hence the
    // repaint.
    pane.remove(controller.top)
    pane.remove(controller.bottom)
    pane.remove(controller.left)
    pane.remove(controller.right)
    pane.repaint()
  }
}
