package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.stats.wire.WireStatistics

/** The client's side of backend-rendered panels: the wire statistics, when gathered. */
class LuxClientService {
  var wireStats: WireStatistics? = null

  companion object {
    @JvmStatic fun getInstance(): LuxClientService = service()
  }
}
