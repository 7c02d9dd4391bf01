/*
 * Starts a state pane within the state's lifetime. Border lines are set up first, then the view is
 * added above them through a shared layer counter. Next, a subscription matching the pane's type
 * redraws it when its data changes. Finally, the component listener is attached. Each subscription
 * is bound to stLT, the state's lifetime.
 */
package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.event.ComponentListener
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Common setup of a state pane: adds the border for the lead (when syncing or following),
 * the view itself and the listener that keeps the pane up to date.
 **/
internal class StatePaneControllerStartClosure2x1x1x1x1(
  private val st: State,
  private val controller: StatePaneController,
  private val stLT: Lifetime,
  private val l: JLayeredPane,
  private val view: JComponent,
  private val p: StatePane,
  private val component: JComponent,
  private val listener: ComponentListener,
  private val layer: JLayeredPane
) : () -> Unit {
  override fun invoke() {
    // The layer counter is shared with LeadUserModelListener, and any border lines it adds move
    // the counter up from 12.
    val le = AtomicInteger(12)
    if (st == State.FULL_SYNC || st == State.FOLLOWING) {
      // Border lines exist only in the full-sync and following states, and only while a lead is
      // present.
      controller.userManager.lead.view(stLT, LeadUserModelListener(controller, l, le, component))
    }
    // The view takes whatever value the counter now holds: 15 if border lines were added,
    // otherwise 12.
    l.add(view, Integer(le.getAndIncrement()))
    // Each pane type subscribes to its own source; a pane of any other type gets no update
    // subscription.
    when (p) {
      is FollowingPane -> controller.userManager.lead.advise(stLT, StatePaneControllerStartClosure2x1x1x1x1x2(p, controller, component, layer, view))
      is FollowedByPane -> controller.userManager.followers.advise(stLT, FollowersListener(p, controller, component, layer, view))
      is FollowingStoppedPane -> controller.userForResume.advise(stLT, StatePaneControllerStartClosure2x1x1x1x1x4(p, controller, component, layer, view))
      is FullSyncStoppedPane -> controller.userForResume.advise(stLT, StatePaneControllerStartClosure2x1x1x1x1x5(p, controller, component, layer, view))
    }
    component.addComponentListener(listener)
  }
}
