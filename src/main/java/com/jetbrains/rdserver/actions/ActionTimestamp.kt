package com.jetbrains.rdserver.actions

import java.util.concurrent.ConcurrentHashMap

/** When the client performed an action, as it reported it. */
class ActionTimestamp(val actionId: String, val timestamp: Long) {
  /** Flags raised by the action code, by name. */
  companion object {
    /**
     * A concurrent set, so flags can be marked from any thread; nothing here removes a flag once
     * marked.
     */
    private val flags = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic fun markFlag(flag: String) { flags.add(flag) }

    @JvmStatic fun isFlagMarked(flag: String): Boolean = flag in flags
  }
}
