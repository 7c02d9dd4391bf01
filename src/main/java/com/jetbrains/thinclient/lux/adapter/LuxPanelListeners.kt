package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

/** Tells the panel's adapter when the panel is resized or moved. */
class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) {
    // Sent even while hidden, so the size is right when shown.
    panel.adapter?.updateSizeForModel()
  }

  override fun componentMoved(e: ComponentEvent) {
    // Only while showing, since the position is screen-relative.
    if (panel.isShowing) panel.adapter?.updatePositionForModel()
  }
}

/** Keeps the backend's position of the panel current when the panel moves to another parent. */
class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {
    // Tests the PARENT_CHANGED bit only; other hierarchy changes and calls after the lifetime ends
    // are ignored.
    if (lifetime.isAlive && (e.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong()) != 0L && panel.isShowing) panel.adapter?.updatePositionForModel()
  }
}
