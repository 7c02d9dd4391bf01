// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.io

object URLUtil {
  private val scheme = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:/")
  @JvmStatic fun containsScheme(url: String): Boolean = scheme.containsMatchIn(url)
}
