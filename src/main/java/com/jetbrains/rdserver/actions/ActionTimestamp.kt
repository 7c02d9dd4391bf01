package com.jetbrains.rdserver.actions

/** When the client performed an action, as it reported it. */
class ActionTimestamp(val actionId: String, val timestamp: Long)
