/*
 * Boolean listener that applies the same circle-visibility rules as the list-event listener and
 * then forwards the received flag to updateSessionEnabled.
 */
package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.users.UserManager

internal class CWMControlUpdateProjectClosure2(private val userManager: UserManager,
                                               private val control: CWMControl,
                                               private val project: Project) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    when {
      CWMCirclesPane.flowGuards() == null -> {
        control.hideCircle()
      }
      // The circle is hidden when the count is zero or negative, and shown for one user or more.
      CWMCirclesPane.getUserCountForUserPane(userManager) <= 0 -> control.hideCircle()
      else -> {
        control.showCircle(userManager)
      }
    }

    // This uses the value delivered to the listener instead of reading userManager.sessionEnabled.
    control.updateSessionEnabled(project, enabled)
  }
}
