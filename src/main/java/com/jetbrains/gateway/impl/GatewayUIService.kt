package com.jetbrains.gateway.impl

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Signal

/** The launcher's UI state: [connected] fires when a connection to a remote IDE is made. */
class GatewayUIService {
  /**
   * Fired by LinkedClientManager only after a thin client's start returns.
   */
  val connected = Signal<Unit>()

  companion object {
    @JvmStatic fun getServiceInstance(): GatewayUIService = service()
  }
}
