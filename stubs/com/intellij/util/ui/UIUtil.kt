// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

object UIUtil {
  /** Whether a dark theme is on; the stand-in's look is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false
}
