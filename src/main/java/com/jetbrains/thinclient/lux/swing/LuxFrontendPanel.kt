package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.intellij.openapi.components.service
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.thinclient.lux.service.LuxHighlighterService
import java.awt.Graphics
import java.awt.Graphics2D
import javax.swing.JComponent

/** The client's component a backend-rendered (Lux) panel is drawn into. */
open class LuxFrontendPanel(val luxId: Long) : JComponent() {
  /** Told of each signal the panel exchanges with the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, data: Any?)
    fun signalSent(name: String, data: Any?)
  }

  /**
   * Null until the service binds it; then only the overlay is painted.
   */
  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    // Swing passes a Graphics2D here, which the overlay's cast relies on.
    adapter?.paintComponent(g)
    // The debug overlay, when its switch is on
    if (Registry.`is`(LuxHighlighterService.OVERLAY_KEY, false)) service<LuxHighlighterService>().paintAreas(this, g as Graphics2D)
  }
}
