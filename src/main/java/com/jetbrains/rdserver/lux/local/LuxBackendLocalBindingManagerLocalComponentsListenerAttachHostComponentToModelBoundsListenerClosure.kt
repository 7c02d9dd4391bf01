/*
 * Forwards every resize or move of a host component, or of any of its ancestors, to the receiver's
 * updateBounds, so the model's bounds follow the component.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager.LocalComponentsListener
import java.awt.Component
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyBoundsListener
import java.awt.event.HierarchyEvent

/**
 * One object serves as both listener kinds, so this same instance must be added to and later
 * removed from both the component and hierarchy bounds lists.
 */
class LuxBackendLocalBindingManagerLocalComponentsListenerAttachHostComponentToModelBoundsListenerClosure internal constructor(
  private val receiver: LocalComponentsListener,
  private val hostComponent: Component,
  private val model: LxLocalComponent,
) : ComponentAdapter(), HierarchyBoundsListener {
  override fun componentResized(e: ComponentEvent?) = receiver.updateBounds(hostComponent, model)

  override fun componentMoved(e: ComponentEvent?) = receiver.updateBounds(hostComponent, model)

  override fun ancestorResized(e: HierarchyEvent?) = receiver.updateBounds(hostComponent, model)

  override fun ancestorMoved(e: HierarchyEvent?) = receiver.updateBounds(hostComponent, model)
}
