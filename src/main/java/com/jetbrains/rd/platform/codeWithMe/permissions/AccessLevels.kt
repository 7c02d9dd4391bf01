package com.jetbrains.rd.platform.codeWithMe.permissions

/** What a guest may do with the project's files. */
enum class FileAccessLevel { ReadOnly, FullAccess }

/** What a guest may do in the host's terminals. */
enum class TerminalAccessLevel { Disabled, ReadOnly, FullAccess }

/** Whether a guest may run and debug the host's configurations. */
enum class RunAccessLevel { Disabled, ReadOnly, FullAccess }

/** Which tool windows a guest may use. */
enum class ToolWindowAccessLevel { ReadOnly, FullAccess }
