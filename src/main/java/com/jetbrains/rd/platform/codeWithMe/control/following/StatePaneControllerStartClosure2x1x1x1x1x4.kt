package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.codeWithMe.model.RdUserModel
import javax.swing.JComponent
import javax.swing.JLayeredPane

/** Shows whom following can be resumed with, and places the pane again. */
internal class StatePaneControllerStartClosure2x1x1x1x1x4(
  private val p: FollowingStoppedPane,
  private val controller: StatePaneController,
  private val component: JComponent,
  private val layer: JLayeredPane,
  private val view: JComponent
) : (RdUserModel?) -> Unit {
  override fun invoke(user: RdUserModel?) {
    // The new text changes the preferred width, so the pane is centred again.
    p.setUser(user)
    controller.updatePaneBounds(component, layer, view)
  }
}
