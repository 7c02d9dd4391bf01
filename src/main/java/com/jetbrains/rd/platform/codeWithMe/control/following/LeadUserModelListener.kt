/*
 * Reacts to each lead user value. For a non-null lead it colors the controller's four border lines
 * with the lead's background color and adds them to the layered pane at layers taken from a
 * counter shared with the start closure. It then places them around the component and registers a
 * closure to run when the lead's lifetime ends.
 */
package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.control.getBackgroundColor
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Colors the border lines after the lead user and adds them around the view
 * for as long as the lead's lifetime lasts.
 **/
internal class LeadUserModelListener(
  private val controller: StatePaneController,
  private val pane: JLayeredPane,
  private val le: AtomicInteger,
  private val component: JComponent
) : (Lifetime, RdUserModel?) -> Unit {
  override fun invoke(leadLT: Lifetime, it: RdUserModel?) {
    // A null lead adds no lines and leaves the layer counter unchanged.
    if (it != null) {
      controller.top.background = it.getBackgroundColor()
      controller.bottom.background = it.getBackgroundColor()
      controller.left.background = it.getBackgroundColor()
      controller.right.background = it.getBackgroundColor()
      // With the counter at 12, top and bottom both get layer 12 because get does not increment.
      // Left then gets 13 and right 14, leaving the counter at 15 for the view.
      pane.add(controller.top, Integer(le.get()))
      pane.add(controller.bottom, Integer(le.getAndIncrement()))
      pane.add(controller.left, Integer(le.getAndIncrement()))
      pane.add(controller.right, Integer(le.getAndIncrement()))
      // Initial position
      controller.updateBorderBounds(component, pane)

      // The closure is given the pane and controller, so it runs once the lead's lifetime
      // terminates.
      leadLT.onTermination(
        StatePaneControllerStartClosure2x1x1x1x1x1x1x1(
          pane, controller
        )
      )
    }
  }
}
