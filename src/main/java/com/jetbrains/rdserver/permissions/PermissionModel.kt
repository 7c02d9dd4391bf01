/*
 * Turns a permissions mode into a guest's four access levels.
 */
package com.jetbrains.rdserver.permissions

import com.jetbrains.rd.platform.codeWithMe.permissions.FileAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.TerminalAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.ToolWindowAccessLevel

/** The four access levels granted to one guest. */
data class PermissionModel(
  val fileAccess: FileAccessLevel,
  val terminalAccess: TerminalAccessLevel,
  val runAccess: RunAccessLevel,
  val toolWindowAccess: ToolWindowAccessLevel,
) {
  companion object {
    /**
     * Each level of the mode must be non-null or the `!!` throws, so callers pass only modes that
     * define access levels, as ClientPermissionManager does by keeping modes with file access.
     */
    fun of(mode: PermissionsMode): PermissionModel = PermissionModel(mode.fileAccess!!, mode.terminalAccess!!, mode.runAccess!!, mode.toolWindowAccess!!)
  }
}
