// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.plugins

import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The client's plug-in installs and uninstalls: each is told to the listeners, and goes through when every one succeeds. */
object PluginInstaller {
  interface Listener {
    suspend fun install(plugin: CodeWithMePluginDescriptor): Boolean
    suspend fun uninstall(plugin: CodeWithMePluginDescriptor): Boolean
  }

  private val listeners = CopyOnWriteArrayList<Listener>()

  fun addStateListener(lifetime: Lifetime, listener: Listener) {
    listeners += listener
    lifetime.onTermination { listeners -= listener }
  }

  suspend fun install(plugin: CodeWithMePluginDescriptor): Boolean = listeners.all { it.install(plugin) }

  suspend fun uninstall(plugin: CodeWithMePluginDescriptor): Boolean = listeners.all { it.uninstall(plugin) }
}
