package com.jetbrains.rd.ui.bindable

/** What a filter makes of an action sent to the other side. */
enum class ActionFilterResult { REMOVE, DISABLE, OK, FORBIDDEN }
