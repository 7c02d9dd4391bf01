// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.plugins

import com.intellij.idea.PluginDescriptor
import java.util.concurrent.ConcurrentHashMap

object PluginManagerCore {
  /** The ids of the plug-ins this application holds: each loaded descriptor's, less those uninstalled since. */
  private val plugins: MutableSet<String> by lazy { ConcurrentHashMap.newKeySet<String>().apply { addAll(PluginDescriptor.ids()) } }

  /**
   * Always false in this stub, however the application was started.
   */
  @JvmStatic fun isRunningFromSources(): Boolean = false

  @JvmStatic fun isPluginInstalled(id: String): Boolean = id in plugins

  @JvmStatic fun uninstall(id: String): Boolean = plugins.remove(id)
}
