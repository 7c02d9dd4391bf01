/*
 * Holds the reactive values behind the diagnostics tab. The three timing properties start from the
 * config's current values, and closures on their change signals handle later edits for the model's
 * lifetime. Ping counts and the wire state are mapped to display text. A single freeze job runs in
 * the lifetime's coroutine scope and is replaced through onUiPingDelayChanged.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import com.jetbrains.rd.platform.codeWithMe.wire.ArrayHelper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** The values of the internal connection-diagnostics tab: timings written to [ConnectionConfig], pings and the wire state. */
class ConnectionConfigInternalWidgetModel(private val lifetime: Lifetime) {
  /**
   * Each timing property reads its config value once, when the model is built.
   */
  val connectionIdleTimeoutProperty = Property(ConnectionConfig.instance.connectionIdleTimeout)
  val pingsIntervalProperty = Property(ConnectionConfig.instance.pingsInterval)
  val transportLifetimeTerminationDelayProperty = Property(ConnectionConfig.instance.transportLifetimeTerminationDelay)
  val pingUiProperty = Property(0)
  val pingsDirectProperty = Property(0)
  val wireConnectionStateProperty = Property(ArrayHelper.Disconnected)
  /**
   * The text is derived with map, so it follows every set of the numeric property.
   */
  val pingUiText = pingUiProperty.map(ConnectionConfigInternalWidgetModelPingUiPropertyClosure1x1)
  val pingsDirectText = pingsDirectProperty.map(ConnectionConfigInternalWidgetModelPingsDirectPropertyClosure1x1)
  val wireConnectionStateText = wireConnectionStateProperty.map(ConnectionConfigInternalWidgetModelWireConnectionStatePropertyClosure1x1)
  private var uiFreezeJob: Job? = null

  init {
    // Advising change rather than the property itself reacts only to later sets, not to the
    // starting value.
    connectionIdleTimeoutProperty.change.advise(lifetime, ConnectionConfigInternalWidgetModelConnectionIdleTimeoutPropertyClosure)
    pingsIntervalProperty.change.advise(lifetime, ConnectionConfigInternalWidgetModelPingsIntervalPropertyClosure)
    transportLifetimeTerminationDelayProperty.change.advise(lifetime, ConnectionConfigInternalWidgetModelTransportLifetimeTerminationDelayPropertyClosure)
  }

  /** Simulates a UI freeze: blocks the EDT for [pingDelay] once a second; a zero delay stops it. */
  fun onUiPingDelayChanged(pingDelay: Duration) {
    // Cancelling first keeps at most one freeze job running, so each new delay replaces the old
    // job.
    uiFreezeJob?.cancel()
    // A zero or negative delay leaves no job. For example, 0 ms stops the freeze and 200 ms starts
    // a new one.
    uiFreezeJob = if (pingDelay.isPositive()) {
      val closure = ConnectionConfigInternalWidgetModelOnUiPingDelayChangedClosure(pingDelay)
      lifetime.coroutineScope.launch { closure(this) }
    }
    else null
  }
}
