/*
 * Starts bounds tracking by pushing the current bounds once, then registering one listener for
 * later changes.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager.LocalComponentsListener
import java.awt.Component

internal class LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelClosure(
  private val hostComponent: Component,
  private val boundsListener: LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelBoundsListenerClosure,
  private val receiver: LocalComponentsListener,
  private val model: LxLocalComponent,
) : () -> Unit {
  override fun invoke() {
    // Updating before registering gives the model bounds even if the component never moves or
    // resizes afterwards.
    receiver.updateBounds(hostComponent, model)
    hostComponent.addComponentListener(boundsListener)
    hostComponent.addHierarchyBoundsListener(boundsListener)
  }
}
