/*
 * Builds the tab as a vertical grid of rows tied to one lifetime. Each ping row gets its own
 * property that follows the model's text. Each timing row shows a spinner in whole milliseconds
 * and writes every new spinner value back as a Duration into the given property, whose change the
 * model handles.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The internal connection-diagnostics tab: a client row, one row per ping kind and the timings, which it edits. */
class ConnectionConfigInternalWidgetTab(private val model: ConnectionConfigInternalWidgetModel) {
  fun getControl(lifetime: Lifetime, connected: IProperty<Boolean>, clientId: IProperty<String>): BeControl = verticalGrid {
    row { createClientRow(lifetime, connected, clientId) }
    // The copy starts with the current text, and advising the model's mapped text keeps it updated
    // while the lifetime lasts.
    row { createPingRow(lifetime, PingKind.UI, Property(model.pingUiText.value).also { p -> model.pingUiText.advise(lifetime) { p.set(it) } }) }
    row { createPingRow(lifetime, PingKind.DIRECT, Property(model.pingsDirectText.value).also { p -> model.pingsDirectText.advise(lifetime) { p.set(it) } }) }
    row { createTimingRow(lifetime, "Connection idle timeout, ms", model.connectionIdleTimeoutProperty) }
    row { createTimingRow(lifetime, "Pings interval, ms", model.pingsIntervalProperty) }
    row { createTimingRow(lifetime, "Transport termination delay, ms", model.transportLifetimeTerminationDelayProperty) }
    // The UI ping delay is stored nowhere. It starts at zero each time the tab is built, and each
    // change goes straight to onUiPingDelayChanged.
    row { createTimingRow(lifetime, "UI ping delay, ms", Property(Duration.ZERO).also { it.change.advise(lifetime, model::onUiPingDelayChanged) }) }
  }

  /** A timing in milliseconds: its spinner sets [duration]. */
  fun createTimingRow(lifetime: Lifetime, name: String, duration: IProperty<Duration>): BeControl = horizontalGrid {
    column { label(name) }
    // The spinner allows 0 to Int.MAX_VALUE and a null value is skipped; for example, 1500 sets
    // the duration to 1.5 seconds.
    column { BeSpinner(duration.value.inWholeMilliseconds.toInt(), 0, Int.MAX_VALUE).also { spinner -> spinner.value.advise(lifetime) { ms -> ms?.let { duration.set(it.milliseconds) } } } }
  }

  fun createClientRow(lifetime: Lifetime, connected: IProperty<Boolean>, clientId: IProperty<String>): BeControl = horizontalGrid {
    column(content = ConnectionConfigInternalWidgetTabCreateClientRowClosure(lifetime, connected))
    column(content = ConnectionConfigInternalWidgetTabCreateClientRowClosure2)
    // The third column fills the remaining width.
    column(BeSizingType.Fill, ConnectionConfigInternalWidgetTabCreateClientRowClosure3(clientId, lifetime, BePredefinedBehaviorButton()))
  }

  fun createPingRow(lifetime: Lifetime, kind: PingKind, ping: IProperty<String>): BeControl = horizontalGrid {
    column(content = ConnectionConfigInternalWidgetTabCreatePingRowClosure(kind))
    column(content = ConnectionConfigInternalWidgetTabCreatePingRowClosure2(ping, lifetime))
  }
}
