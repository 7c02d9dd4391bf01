package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JComponent

/** The client's component a backend-rendered (Lux) panel is drawn into. */
open class LuxFrontendPanel(val luxId: Long) : JComponent() {
  /** Told of each signal the panel exchanges with the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, data: Any?)
    fun signalSent(name: String, data: Any?)
  }

  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    adapter?.paintComponent(g)
  }
}
