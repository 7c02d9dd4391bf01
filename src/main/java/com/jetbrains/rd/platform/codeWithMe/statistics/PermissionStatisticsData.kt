package com.jetbrains.rd.platform.codeWithMe.statistics

import com.jetbrains.rd.platform.codeWithMe.permissions.FileAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.TerminalAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.ToolWindowAccessLevel

/** A guest's permissions as the statistics record them. */
data class PermissionStatisticsData(
  val mode: PermissionsMode,
  val fileAccess: FileAccessLevel,
  val terminalAccess: TerminalAccessLevel,
  val runAccess: RunAccessLevel,
  val toolWindowAccess: ToolWindowAccessLevel,
)
