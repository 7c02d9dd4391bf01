package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.JComponent
import javax.swing.JLayeredPane
import javax.swing.SwingUtilities

/** Shows the follow and full-sync state over a view: a pane with a note and, while syncing or following, a border in the lead's colour. */
class StatePaneController(val userManager: UserManager) {
  /**
   * Starts with no pane shown.
   */
  val state = Property(State.NONE)
  val userForResume = Property<RdUserModel?>(null)
  /**
   * The four border lines are separate components, placed by updateBorderBounds.
   */
  val top: JComponent = StatePaneControllerCreateBorderLineClosure()
  val bottom: JComponent = StatePaneControllerCreateBorderLineClosure()
  val left: JComponent = StatePaneControllerCreateBorderLineClosure()
  val right: JComponent = StatePaneControllerCreateBorderLineClosure()

  /** For each state, while it lasts, shows its pane over [component] in [layer]. */
  fun start(lifetime: Lifetime, component: JComponent, layer: JLayeredPane) {
    // Each new state ends the lifetime of the previous one, so its pane and listener go before the
    // new pane stays.
    state.view(lifetime) { stLT, st ->
      val pane = createPane(st) ?: return@view
      // Keeps the pane and the border lines on the component as it moves or resizes.
      val listener = object : ComponentAdapter() {
        override fun componentResized(e: ComponentEvent) = update()
        override fun componentMoved(e: ComponentEvent) = update()
        private fun update() {
          updatePaneBounds(component, layer, pane)
          updateBorderBounds(component, layer)
        }
      }
      StatePaneControllerStartClosure2x1x1x1x1(st, this, stLT, layer, pane, pane, component, listener, layer).invoke()
      // Placed once now, because the listener fires only on later moves and resizes.
      updatePaneBounds(component, layer, pane)
      // Ending the state removes the listener and the pane. The repaint clears the area the pane
      // covered.
      stLT.onTermination {
        component.removeComponentListener(listener)
        layer.remove(pane)
        layer.repaint()
      }
    }
  }

  private fun createPane(st: State): StatePane? = when (st) {
    State.NONE -> null
    // A full sync and following share the same pane.
    State.FULL_SYNC, State.FOLLOWING -> FollowingPane()
    State.FOLLOWED -> FollowedByPane()
    State.FOLLOWING_STOPPED -> FollowingStoppedPane()
    State.FULL_SYNC_STOPPED -> FullSyncStoppedPane()
  }

  /** Puts [view] at the top centre of [c], in [layer]'s coordinates. */
  fun updatePaneBounds(c: JComponent, layer: JLayeredPane, view: JComponent) {
    // location is in the parent's coordinates, so it is converted from the parent, or from c
    // itself when there is none.
    val at = SwingUtilities.convertPoint(c.parent ?: c, c.location, layer)
    val size = view.preferredSize
    // Centred with integer division. For c at x 10 and 400 wide, a 100-wide pane goes at x 160.
    view.setBounds(at.x + (c.width - size.width) / 2, at.y, size.width, size.height)
    layer.revalidate()
    layer.repaint()
  }

  /** Puts the four border lines around [c], in [pane]'s coordinates. */
  fun updateBorderBounds(c: JComponent, pane: JLayeredPane) {
    val at = SwingUtilities.convertPoint(c.parent ?: c, c.location, pane)
    top.setBounds(at.x, at.y, c.width, BORDER)
    bottom.setBounds(at.x, at.y + c.height - BORDER, c.width, BORDER)
    left.setBounds(at.x, at.y, BORDER, c.height)
    right.setBounds(at.x + c.width - BORDER, at.y, BORDER, c.height)
    pane.repaint()
  }

  private companion object {
    const val BORDER = 2
  }
}
