package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import net.miginfocom.swing.MigLayout
import java.awt.Color

/**
 * Indexed with floorMod, so any colorIndex, even a negative one, picks a colour. For example, -1
 * picks the last colour and 7 picks the second.
 */
private val userColors = listOf(Color(0x4A90D9), Color(0xE5A03A), Color(0x59A869), Color(0xDB5860), Color(0x9876AA), Color(0x3DAFA5))

/** The colour a participant is shown in. */
fun RdUserModel.getBackgroundColor(): Color = userColors[Math.floorMod(colorIndex, userColors.size)]

/** The session widget of a frame: the participants' circles and whether the session is on. */
class CWMControl(lifetime: Lifetime) {
  val circles = CWMCirclesPane()
  /**
   * No insets and no gaps around the circles.
   */
  val panel = CWMControlPanelClosure(this, MigLayout("ins 0, gap 0")).apply { add(circles.view) }
  var sessionEnabled: Boolean = false
    private set
  /**
   * next() ends the lifetime it handed out before, so only the latest project's subscriptions
   * live.
   */
  private val projectLifetimes = SequentialLifetimes(lifetime)

  /** Follows the participants of [project] while the widget shows it; null when it is taken off. */
  fun updateProject(project: Project?) {
    // Taken before the null check, so switching to no project also ends the previous project's
    // subscriptions.
    val lifetime = projectLifetimes.next()
    if (project == null) {
      hideCircle()
      return
    }
    val userManager = UserManager.getInstance(project)
    // Both subscriptions end when another project is set or the widget's lifetime ends.
    userManager.users.advise(lifetime, CWMControlUpdateProjectClosure(userManager, this, project))
    userManager.sessionEnabled.advise(lifetime, CWMControlUpdateProjectClosure2(userManager, this, project))
  }

  fun hideCircle() {
    circles.view.isVisible = false
  }

  fun showCircle(userManager: UserManager) {
    // The circles get the users before the pane becomes visible.
    circles.setUsers(userManager.users)
    circles.view.isVisible = true
  }

  fun updateSessionEnabled(project: Project, enabled: Boolean) {
    sessionEnabled = enabled
    // A null tooltip removes it while the session is off.
    panel.toolTipText = if (enabled) "Session of ${project.name} is on" else null
  }
}
