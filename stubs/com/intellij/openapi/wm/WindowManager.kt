// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.ui.BalloonLayout

/** The windows of the application; the stand-in has none. */
open class WindowManager {
  /** The project's frame and where its balloons go. */
  interface Frame : IdeFrame {
    val balloonLayout: BalloonLayout?
  }

  fun getIdeFrame(project: Project?): Frame? = null

  companion object {
    private val instance = WindowManager()
    @JvmStatic fun getInstance(): WindowManager = instance
  }
}
