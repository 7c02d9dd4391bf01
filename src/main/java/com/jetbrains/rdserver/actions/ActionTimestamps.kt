package com.jetbrains.rdserver.actions

import java.util.concurrent.ConcurrentHashMap

/** The timestamps (modification counts by name) a client saw when it asked for an action. */
data class ActionTimestampSet(val stamps: Map<String, Long>)

/** What a validator decides about an outdated request: perform it on the upgraded set, or reject it with a reason. */
sealed class TimestampUpgradeResult {
  /**
   * The request runs against this set instead of the one the client sent.
   */
  data class Upgraded(val set: ActionTimestampSet) : TimestampUpgradeResult()

  data class Rejected(val reason: String) : TimestampUpgradeResult()
}

/** Gates of the action code: a non-null key lets the real branch run. */
object ActionTimestampKey {
  /**
   * Both keys return this object, never null, so every gated branch runs.
   */
  @JvmStatic fun marker(): Any? = ActionTimestampKey

  @JvmStatic fun currentKey(): Any? = ActionTimestampKey
}
