/*
 * Stops bounds tracking by removing the listener that the attach step added to both lists.
 */
package com.jetbrains.rdserver.lux.local

import java.awt.Component

internal class LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelClosure2(
  private val hostComponent: Component,
  private val boundsListener: LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelBoundsListenerClosure,
) : () -> Unit {
  override fun invoke() {
    // Both removals are needed because the listener was registered twice.
    hostComponent.removeHierarchyBoundsListener(boundsListener)
    hostComponent.removeComponentListener(boundsListener)
  }
}
