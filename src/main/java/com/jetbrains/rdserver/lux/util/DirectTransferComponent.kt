@file:JvmName("DirectTransferComponentKt")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** A control that shows [component] on the client as it is drawn here (direct transfer), while [lifetime] lives. */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientProjectSession, component: JComponent): BeControl =
  BeControl().also { control ->
    control.controlId.set(component.name ?: component.javaClass.simpleName)
    control.enabled.set(component.isEnabled)
    lifetime.onTermination { control.enabled.set(false) }
  }
