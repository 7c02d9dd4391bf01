package com.jetbrains.rd.platform.codeWithMe.permissions

/** How far a guest may run and debug on the host. */
enum class RunAccessLevel {
  FullAccess
}
