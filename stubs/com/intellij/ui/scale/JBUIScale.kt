// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.scale

/** The user scale of the UI: 1 here. */
object JBUIScale {
  /**
   * Returns the value unchanged here; the platform multiplies it by the user scale.
   */
  @JvmStatic fun scale(value: Float): Float = value
  @JvmStatic fun scale(value: Int): Int = value
}
