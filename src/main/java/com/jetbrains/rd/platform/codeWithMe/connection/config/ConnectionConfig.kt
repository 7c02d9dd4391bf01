/*
 * Keeps the connection timings in one shared instance. Each value is volatile, so a value set on
 * one thread is seen by threads that read it later. Because the property setters are private,
 * values change only through the explicit set methods.
 */
package com.jetbrains.rd.platform.codeWithMe.connection.config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timings of the session's connection, changed at run time from the diagnostics tab. */
class ConnectionConfig {
  @Volatile var connectionIdleTimeout: Duration = 60.seconds
    private set
  @Volatile var pingsInterval: Duration = 5.seconds
    private set
  @Volatile var transportLifetimeTerminationDelay: Duration = 10.seconds
    private set

  /**
   * Gives callers a plain setter, since the property's own setter is private.
   */
  fun setConnectionIdleTimeout(value: Duration) { connectionIdleTimeout = value }
  fun setPingsInterval(value: Duration) { pingsInterval = value }
  fun setTransportLifetimeTerminationDelay(value: Duration) { transportLifetimeTerminationDelay = value }

  companion object {
    @JvmStatic
    val instance = ConnectionConfig()
  }
}
