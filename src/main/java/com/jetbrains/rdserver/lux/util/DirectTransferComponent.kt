@file:JvmName("DirectTransferComponentKt")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent
import javax.swing.SwingUtilities

/** A control that shows [component] on the client as it is drawn here (direct transfer), while [lifetime] lives. */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientProjectSession, component: JComponent): BeControl {
  // Cleared when [lifetime] ends; setting a Swing client property to null removes it.
  component.putClientProperty(DIRECT_TRANSFER_KEY, true)
  lifetime.onTermination { component.putClientProperty(DIRECT_TRANSFER_KEY, null) }
  // A component in a window: the window is drawn on the client (Lux), the component's bounds followed in it
  SwingUtilities.getWindowAncestor(component)?.let { window ->
    val adapter = LuxComponentAdapter(System.identityHashCode(window).toLong(), window, lifetime)
    // A component not yet in a window gets no adapter here; it still gets its model below.
    LuxHostService.getInstance().register(adapter)
    LuxBackendLocalBindingManager.LocalComponentsListener(adapter).attachHostComponentToModel(component, LxLocalComponent(), lifetime)
  }
  // Returned whether or not a window was found.
  return component.toBeModel(TrackOptions(session.appSession), lifetime)
}
