/*
 * Reacts to any change of the followers list by handing the full current list to the
 * FollowedByPane, then recomputing the pane's bounds so they match its new content.
 */
package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.IViewableList
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Updates the followers shown in a `FollowedByPane` whenever the followers list changes.
 */
internal class FollowersListener(
  private val p: StatePane,
  private val controller: StatePaneController,
  private val component: JComponent,
  private val layer: JLayeredPane,
  private val view: JComponent
) : (IViewableList.Event<RdUserModel>) -> Unit {
  /**
   * The event contents are ignored and the whole list is read again; the cast throws if p is not a
   * FollowedByPane, though the start closure registers this listener only for that pane type.
   */
  override fun invoke(it: IViewableList.Event<RdUserModel>) {
    (p as FollowedByPane).setFollowers(controller.userManager.followers)
    controller.updatePaneBounds(component, layer, view)
  }
}
