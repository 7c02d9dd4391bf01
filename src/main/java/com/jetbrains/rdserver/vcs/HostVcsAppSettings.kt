/*
 * Stores whether guests' changes get their own change lists, in the application-wide properties
 * store, defaulting to true.
 */
package com.jetbrains.rdserver.vcs

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.ApplicationManager

/** The host's application-wide VCS options for guests' changes. */
class HostVcsAppSettings {
  /**
   * Reads and writes go straight to the properties store; setting true, the default, removes the
   * stored value.
   */
  var createChangeListsForGuestChanges: Boolean
    get() = PropertiesComponent.getInstance().getBoolean(CREATE_CHANGE_LISTS_KEY, true)
    set(value) = PropertiesComponent.getInstance().setValue(CREATE_CHANGE_LISTS_KEY, value, true)

  companion object {
    private const val CREATE_CHANGE_LISTS_KEY = "session.createChangeListsForGuestChanges"

    @JvmStatic
    fun getInstance(): HostVcsAppSettings = ApplicationManager.getApplication().getService(HostVcsAppSettings::class.java)
  }
}
