package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.permissionsModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rd.platform.codeWithMe.permissions.FileAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.ToolWindowAccessLevel

/**
 * The permissions of one client session. The local user has full access; a guest starts with the
 * mode named by the `guest.permissions` setting (read-only when unset or unknown) until the host changes it.
 */
class ClientPermissionManager(private val session: ClientProjectSession) {
  /**
   * This first value bypasses the setter, so init pushes runAccess instead.
   */
  var permissions: PermissionModel =
    PermissionModel.of(if (session.isLocal) PermissionsMode.FullAccess
                       else System.getProperty("guest.permissions", PermissionsMode.ReadOnly.name).let { name ->
                         // Custom has no access levels of its own to give
                         val modes = PermissionsMode.entries.filter { it.fileAccess != null }
                         // The match is exact and case-sensitive: "readonly" is not "ReadOnly", so
                         // it logs a warning and falls back to ReadOnly.
                         modes.find { it.name == name }
                         ?: PermissionsMode.ReadOnly.also { LOG.warn("guest.permissions: no mode $name (${modes.joinToString()}); the guest gets ReadOnly") }
                       })
    set(value) {
      // The field is stored first, so runAccess read by others agrees with what the client is
      // sent.
      field = value
      session.protocolModel.permissionsModel.runAccess.set(value.runAccess)
    }

  /**
   * Runs after the initializer above, so [permissions] is already set; runAccess is a getter, not
   * a field.
   */
  init {
    // The client is told what it may do
    session.protocolModel.permissionsModel.runAccess.set(runAccess)
  }

  val runAccess: RunAccessLevel get() = permissions.runAccess

  fun hasFileWriteAccess(): Boolean = permissions.fileAccess == FileAccessLevel.FullAccess

  fun hasStatusBarWidgetAccess(): Boolean = permissions.toolWindowAccess == ToolWindowAccessLevel.FullAccess

  companion object {
    private val LOG = Logger.getInstance(ClientPermissionManager::class.java)

    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.getService(ClientPermissionManager::class.java)!!
  }
}
