// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util

object PlatformUtils {
  @JvmStatic fun isIdeaUltimate(): Boolean = System.getProperty("idea.platform.prefix") == "idea"
}
