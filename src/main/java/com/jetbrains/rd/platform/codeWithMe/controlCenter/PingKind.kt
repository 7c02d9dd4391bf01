package com.jetbrains.rd.platform.codeWithMe.controlCenter

/** The kinds of ping the diagnostics tab shows, each on its own row. */
enum class PingKind(val description: String) {
  UI("UI"),
  DIRECT("Direct"),
}
