// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic fun isRunningFromSources(): Boolean = false
}
