// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util

object SystemInfo {
  private val osName = System.getProperty("os.name").lowercase()
  @JvmField val isMac = osName.startsWith("mac")
}
