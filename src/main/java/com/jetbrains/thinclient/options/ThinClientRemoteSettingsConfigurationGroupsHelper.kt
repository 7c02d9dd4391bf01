/*
 * Keeps a session's settings pages by id and returns one for a lookup when it suits the project
 * asked about.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The backend's settings pages of a session by id, to follow a link from one page to another. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  private val configurables = ConcurrentHashMap<String, ThinClientRemoteConfigurable>()

  fun register(configurable: ThinClientRemoteConfigurable) {
    // A page with an id that is already registered replaces the earlier one.
    configurables[configurable.id] = configurable
  }

  /**
   * A page matches when no project is given, when it is not project level, or when its project
   * equals the given one; otherwise the result is null.
   */
  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    configurables[id]?.takeIf { project == null || !it.isProjectLevel || it.getProject() == project }

  companion object {
    /**
     * One instance per client app session, taken from that session's services.
     */
    @JvmStatic fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
