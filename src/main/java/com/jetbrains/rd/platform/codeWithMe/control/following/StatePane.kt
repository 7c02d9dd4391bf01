/*
 * Defines the panes that each show one note in a shared label; the followers pane also shows an
 * icon. Each setter rewrites the label as a whole, so a later call replaces the earlier note.
 */
package com.jetbrains.rd.platform.codeWithMe.control.following

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.control.getBackgroundColor
import com.jetbrains.rd.platform.codeWithMe.control.icons.newUi.FollowedIconNewUi
import javax.swing.JLabel
import javax.swing.JPanel

/** The note shown over a view while a follow or sync state lasts. */
sealed class StatePane : JPanel() {
  val label = JLabel().also { add(it) }
}

class FollowingPane : StatePane() {
  /**
   * A null lead clears the text rather than showing a name.
   */
  fun setLead(user: RdUserModel?) { label.text = user?.let { "Following ${it.name}" } ?: "" }
}

class FollowedByPane : StatePane() {
  fun setFollowers(followers: List<RdUserModel>) {
    // Names are joined with ", ", so followers named A and B give "Followed by A, B".
    label.text = "Followed by " + followers.joinToString { it.name }
    // The icon takes the first follower's colour, and it is removed when there are no followers.
    label.icon = followers.firstOrNull()?.let { FollowedIconNewUi(it.getBackgroundColor(), 12) }
  }
}

class FollowingStoppedPane : StatePane() {
  fun setUser(user: RdUserModel?) { label.text = user?.let { "Stopped following ${it.name}" } ?: "" }
}

class FullSyncStoppedPane : StatePane() {
  fun setUser(user: RdUserModel?) { label.text = user?.let { "Full sync with ${it.name} stopped" } ?: "" }
}
