package com.jetbrains.rd.platform.codeWithMe.control

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import java.awt.Dimension
import java.awt.Graphics
import javax.swing.JComponent

/** The row of participant circles in the session widget. */
class CWMCirclesPane {
  var users: List<RdUserModel> = emptyList()
    private set

  val view: JComponent = object : JComponent() {
    // One 18 px circle per user, so 3 users want 54 by 18.
    override fun getPreferredSize() = Dimension(users.size * CIRCLE, CIRCLE)
    override fun paintComponent(g: Graphics) {
      users.forEachIndexed { i, user ->
        g.color = user.getBackgroundColor()
        // Each circle is 2 px smaller than its cell, which leaves a gap.
        g.fillOval(i * CIRCLE, 0, CIRCLE - 2, CIRCLE - 2)
      }
    }
  }

  fun setUsers(users: List<RdUserModel>) {
    // A copy, so later changes to the caller's list do not change what is painted.
    this.users = users.toList()
    // Revalidated because the preferred width depends on the number of users.
    view.revalidate()
    view.repaint()
  }

  companion object {
    private const val CIRCLE = 18
    private val guards = Any()

    /** The guards the widget's updates run under; never null here. */
    @JvmStatic
    fun flowGuards(): Any? = guards

    /** The participants besides this one. */
    @JvmStatic
    fun getUserCountForUserPane(userManager: UserManager): Int = userManager.users.size - 1
  }
}
