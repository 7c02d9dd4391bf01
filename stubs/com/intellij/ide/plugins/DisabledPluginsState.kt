// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.plugins

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

/** The ids of the disabled plug-ins, kept in the config folder's `disabled_plugins.txt`; its listeners run on each change. */
object DisabledPluginsState {
  private val listeners = CopyOnWriteArrayList<Runnable>()

  @JvmStatic fun addDisablePluginListener(listener: Runnable) { listeners += listener }

  @JvmStatic fun saveDisabledPlugins(ids: Collection<String>) {
    Files.createDirectories(PathManager.getConfigDir())
    Files.write(PathManager.getConfigDir().resolve("disabled_plugins.txt"), ids)
    listeners.forEach(Runnable::run)
  }
}
