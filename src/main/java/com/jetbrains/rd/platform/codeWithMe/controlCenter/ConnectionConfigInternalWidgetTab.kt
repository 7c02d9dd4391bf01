package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The internal connection-diagnostics tab: a client row and one row per ping kind. */
class ConnectionConfigInternalWidgetTab(private val model: ConnectionConfigInternalWidgetModel) {
  fun getControl(lifetime: Lifetime, connected: IProperty<Boolean>, clientId: IProperty<String>): BeControl = verticalGrid {
    row { createClientRow(lifetime, connected, clientId) }
    row { createPingRow(lifetime, PingKind.UI, Property(model.pingUiText.value).also { p -> model.pingUiText.advise(lifetime) { p.set(it) } }) }
    row { createPingRow(lifetime, PingKind.DIRECT, Property(model.pingsDirectText.value).also { p -> model.pingsDirectText.advise(lifetime) { p.set(it) } }) }
  }

  fun createClientRow(lifetime: Lifetime, connected: IProperty<Boolean>, clientId: IProperty<String>): BeControl = horizontalGrid {
    column(content = ConnectionConfigInternalWidgetTabCreateClientRowClosure(lifetime, connected))
    column(content = ConnectionConfigInternalWidgetTabCreateClientRowClosure2)
    column(BeSizingType.Fill, ConnectionConfigInternalWidgetTabCreateClientRowClosure3(clientId, lifetime, BePredefinedBehaviorButton()))
  }

  fun createPingRow(lifetime: Lifetime, kind: PingKind, ping: IProperty<String>): BeControl = horizontalGrid {
    column(content = ConnectionConfigInternalWidgetTabCreatePingRowClosure(kind))
    column(content = ConnectionConfigInternalWidgetTabCreatePingRowClosure2(ping, lifetime))
  }
}
