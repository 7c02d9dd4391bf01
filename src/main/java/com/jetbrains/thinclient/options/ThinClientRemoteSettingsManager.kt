package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.codeWithMe.model.remoteSettingsSession
import com.jetbrains.rdclient.client.protocol
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import com.jetbrains.thinclient.util.makeClientPart

/** The backend's settings pages of one session, and per project the pages' components kept after they are hidden. */
class ThinClientRemoteSettingsManager() : Disposable {
  /** The client's session makes it: each page the backend sends in the session becomes a settings page here, found by its id. */
  constructor(session: ClientAppSession) : this() {
    val settingsSession = session.protocol.remoteSettingsSession
    // Each page the backend sends while the protocol lifetime lasts is registered once, when it
    // arrives.
    session.protocol.remoteSettingsModel.sessions.advise(session.protocol.lifetime) { page ->
      makeClientPart(ThinClientRemoteSettingsManager::class.java, { "settings page ${page.id} of the backend is not shown" }) {
        // Only the page's id and display name come from the backend; the other fields are fixed.
        val info = ConfigurableInfo(page.id, null, page.displayName, null, null, false, 0, null, "")
        ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).register(ThinClientRemoteConfigurable(settingsSession, session, info))
      }
    }
  }

  /** The most recently shown components first; the oldest beyond [capacity] are evicted and their callbacks run. */
  class DirectTransferComponentsCache(private val capacity: Int) {
    /**
     * Insertion order is recency order: the oldest entry comes first and the most recently put
     * comes last.
     */
    private val entries = LinkedHashMap<JComponent, () -> Unit>()

    @Synchronized fun contains(component: JComponent): Boolean = entries.containsKey(component)

    @Synchronized fun remove(component: JComponent) {
      entries.remove(component)
    }

    fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
      val evicted = synchronized(this) {
        // Removing before putting moves an existing component to the newest end; a plain put would
        // keep its old position.
        entries.remove(component)
        entries[component] = onEvicted
        // With capacity 5 and 7 entries, dropLast(5) leaves the 2 oldest, which are then evicted.
        val overflow = entries.keys.toList().dropLast(capacity)
        // The `!!` holds because these keys were read under the same lock.
        overflow.map { entries.remove(it)!! }
      }
      // Callbacks run after the lock is released, so a slow callback does not hold up other
      // threads using the cache.
      evicted.forEach { it() }
    }
  }

  private val caches = ConcurrentHashMap<String, DirectTransferComponentsCache>()

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project?.locationHash ?: "") { DirectTransferComponentsCache(CACHE_SIZE) }

  /**
   * Clearing drops the caches without running their eviction callbacks.
   */
  override fun dispose() = caches.clear()

  companion object {
    private const val CACHE_SIZE = 5

    @JvmStatic fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}
