/*
 * Copies the host component's size and window-relative position into the model's bounds.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager.LocalComponentsListener
import java.awt.Component
import javax.swing.SwingUtilities

internal class LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelUpdateBoundsClosure(
  private val hostComponent: Component,
  private val receiver: LocalComponentsListener,
  private val model: LxLocalComponent,
) : () -> Unit {
  override fun invoke() {
    val bounds = hostComponent.bounds
    // The flag is read before the update, so markFlag runs only when it was not already set at
    // that point.
    val flagSet = LuxBackendLocalBindingManager.isFlagSet()

    // Swaps the parent-relative location for the component origin in window coordinates, keeping
    // width and height.
    bounds.location = SwingUtilities.convertPoint(hostComponent, 0, 0, receiver.adapter.window)
    model.bounds.set(bounds.toLx())
    if (!flagSet) {
      ActionTimestamp.markFlag("bj90fb")
    }
  }
}
