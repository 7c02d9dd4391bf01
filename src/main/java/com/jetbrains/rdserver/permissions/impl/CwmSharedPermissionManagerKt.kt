/*
 * Turns a permission model's four access levels into statistics data that also names the mode they
 * match; toStatisticsData calls the private toMode and passes the same four levels alongside it.
 */
package com.jetbrains.rdserver.permissions.impl

import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.statistics.PermissionStatisticsData
import com.jetbrains.rdserver.permissions.PermissionModel

// The first predefined mode whose four access levels all match, or Custom if none does
private fun PermissionModel.toMode(): PermissionsMode {
  // Declaration order of values() decides the result when two modes share identical levels, since
  // the first match returns.
  for (mode in PermissionsMode.values()) {
    if (mode.fileAccess == fileAccess &&
        mode.terminalAccess == terminalAccess &&
        mode.runAccess == runAccess &&
        mode.toolWindowAccess == toolWindowAccess) {
      return mode
    }
  }

  return PermissionsMode.Custom
}

fun PermissionModel.toStatisticsData(): PermissionStatisticsData = PermissionStatisticsData(toMode(), fileAccess, terminalAccess, runAccess, toolWindowAccess)
