package com.jetbrains.rd.platform.codeWithMe.wire

/** The state of the session's wire, as the diagnostics tab shows it. */
enum class ArrayHelper { Connecting, Connected, Disconnected }
