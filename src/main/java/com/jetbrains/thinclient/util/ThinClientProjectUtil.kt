package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project

class ThinClientProjectUtil {
  /**
   * No JvmStatic, so Java callers go through ThinClientProjectUtil.Companion.
   */
  companion object {
    /** The default project has no session to show. */
    fun shouldSkipCodeWithMeToolWindow(project: Project): Boolean = project.isDefault
  }
}
