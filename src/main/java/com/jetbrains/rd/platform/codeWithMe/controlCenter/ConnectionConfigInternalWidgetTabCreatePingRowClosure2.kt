/*
 * Builds the ping row's value label, bound to pingStringProperty for the given lifetime and spaced
 * with PingRowMargin.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

internal class ConnectionConfigInternalWidgetTabCreatePingRowClosure2(
  private val pingStringProperty: IProperty<String>,
  private val lifetime: Lifetime
) : () -> BeControl {
    /**
     * Uses the label overload that takes a property and lifetime instead of a fixed string, unlike
     * the caption in ConnectionConfigInternalWidgetTabCreatePingRowClosure.
     */
    override fun invoke() =
      label(pingStringProperty, lifetime)
        .withMargin(PingRowMargin)
}
