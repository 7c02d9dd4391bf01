/*
 * Builds the client row's status icon, which is driven by the connection flag and spaced with
 * ClientRowIconMargin. Each call makes a new icon control that holds the lifetime and property
 * given at construction.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.map

internal class ConnectionConfigInternalWidgetTabCreateClientRowClosure(
  private val lifetime: Lifetime,
  private val connectedProperty: IProperty<Boolean>
) : () -> BeControl {
    /**
     * The Boolean property is mapped through
     * ConnectionConfigInternalWidgetTabCreateClientRowClosure1x1 into the icon's input, and the
     * lifetime is passed alongside it.
     */
    override fun invoke() =
      icon(lifetime, connectedProperty.map(ConnectionConfigInternalWidgetTabCreateClientRowClosure1x1))
        .withMargin(ClientRowIconMargin)
}
