package com.jetbrains.rdserver.ui

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.ide.model.ScreenPoint
import java.awt.Component
import javax.swing.JComponent

/** Where on the guest's screen a backend component was used, while an action on it runs. */
class BackendClientComponentHost {
  /** Runs [action] with the guest's screen point known for [component] (popups opened by it go there). */
  fun withScreenPosition(component: Component, point: ScreenPoint?, action: () -> Unit) {
    // A component that is not a JComponent has no client properties, so the action then runs with
    // no point recorded.
    val holder = component as? JComponent
    // The previous value is kept and put back in finally, so nested calls restore the outer point
    // and a throwing action leaves no point behind.
    val old = holder?.getClientProperty(CLIENT_SCREEN_POSITION)
    holder?.putClientProperty(CLIENT_SCREEN_POSITION, point)
    try {
      action()
    }
    finally {
      holder?.putClientProperty(CLIENT_SCREEN_POSITION, old)
    }
  }

  companion object {
    const val CLIENT_SCREEN_POSITION: String = "BackendClientComponentHost.screenPosition"

    @JvmStatic
    fun getInstance(): BackendClientComponentHost = ApplicationManager.getApplication().getService(BackendClientComponentHost::class.java)
  }
}
