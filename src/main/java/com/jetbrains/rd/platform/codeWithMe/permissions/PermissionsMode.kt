package com.jetbrains.rd.platform.codeWithMe.permissions

/** The predefined sets of a guest's four access levels; Custom matches none of them. */
enum class PermissionsMode(
  val fileAccess: FileAccessLevel?,
  val terminalAccess: TerminalAccessLevel?,
  val runAccess: RunAccessLevel?,
  val toolWindowAccess: ToolWindowAccessLevel?,
) {
  /**
   * From mode to mode, no level ever goes down.
   */
  ReadOnly(FileAccessLevel.ReadOnly, TerminalAccessLevel.Disabled, RunAccessLevel.Disabled, ToolWindowAccessLevel.ReadOnly),
  EditFiles(FileAccessLevel.FullAccess, TerminalAccessLevel.ReadOnly, RunAccessLevel.ReadOnly, ToolWindowAccessLevel.ReadOnly),
  FullAccess(FileAccessLevel.FullAccess, TerminalAccessLevel.FullAccess, RunAccessLevel.FullAccess, ToolWindowAccessLevel.FullAccess),
  /**
   * All four levels are null here, so readers of the levels must handle null.
   */
  Custom(null, null, null, null),
}
