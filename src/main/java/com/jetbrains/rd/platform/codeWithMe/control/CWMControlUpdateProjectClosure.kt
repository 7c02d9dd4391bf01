/*
 * Listener for changes to a list of user models that recomputes whether the control shows its
 * circle and then refreshes the control's session-enabled state. The event's contents are ignored,
 * so every kind of change triggers the same full recomputation.
 */
package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.reactive.IViewableList

internal class CWMControlUpdateProjectClosure(private val userManager: UserManager,
                                              private val control: CWMControl,
                                              private val project: Project) : (IViewableList.Event<RdUserModel>) -> Unit {
  override fun invoke(event: IViewableList.Event<RdUserModel>) {
    when {
      CWMCirclesPane.flowGuards() == null -> {
        control.hideCircle()
      }
      // A count of zero or less hides the circle, while a count of one or more shows it.
      CWMCirclesPane.getUserCountForUserPane(userManager) <= 0 -> control.hideCircle()
      else -> {
        control.showCircle(userManager)
      }
    }

    // The enabled flag is read from the current value of userManager.sessionEnabled rather than
    // taken from the event.
    control.updateSessionEnabled(project, userManager.sessionEnabled.value)
  }
}
