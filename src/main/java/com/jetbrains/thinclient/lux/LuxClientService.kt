package com.jetbrains.thinclient.lux

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.stats.wire.WireStatistics
import com.jetbrains.rd.ide.model.luxModel
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.util.concurrent.ConcurrentHashMap
import com.jetbrains.thinclient.util.makeClientPart

/** The client's side of backend-rendered panels: a panel with its adapter for each the backend sends, and the wire statistics, when gathered. */
class LuxClientService() {
  /**
   * Null unless statistics are gathered.
   */
  var wireStats: WireStatistics? = null
  val panels = ConcurrentHashMap<Long, LuxFrontendPanel>()

  /** The client's session makes it on the session's Lux model. */
  constructor(session: ClientAppSession) : this() {
    session.protocol.luxModel.panels.view(session.protocol.lifetime) { panelLifetime, id, model ->
      val panel = LuxFrontendPanel(id).also { panels[id] = it }
      // Two-argument remove, so a newer panel under the same id stays.
      panelLifetime.onTermination { panels.remove(id, panel) }
      makeClientPart(LuxClientService::class.java, { "Lux panel $id is not bound" }) { panel.adapter = LuxFrontendPanelAdapter(panelLifetime, panel, model) }
    }
  }

  companion object {
    /**
     * One instance per application.
     */
    @JvmStatic fun getInstance(): LuxClientService = service()
  }
}
