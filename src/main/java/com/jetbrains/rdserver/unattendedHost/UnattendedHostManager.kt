package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

/**
 * Whether this backend runs unattended (started for remote clients, nobody at its own screen): the
 * `rdserver.unattended` setting.
 */
class UnattendedHostManager {
  /**
   * An unset property is null, and null.toBoolean() is false. Only "true", in any case, turns the
   * mode on.
   */
  val isUnattendedMode: Boolean get() = System.getProperty("rdserver.unattended").toBoolean()

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedHostManager = ApplicationManager.getApplication().getService(UnattendedHostManager::class.java)

    /** Gate read by the remote-control closures: non-null lets their real branch run. */
    @JvmStatic
    fun sessionKeys(): Any? = UnattendedHostManager::class

    /** Gate read by the window-ref conversion: non-null lets its real branch run. */
    @JvmStatic
    fun getStrings(): Any? = UnattendedHostManager::class
  }
}
