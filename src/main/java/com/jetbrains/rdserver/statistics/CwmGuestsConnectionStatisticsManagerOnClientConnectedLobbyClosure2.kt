/*
 * Records a guest connection in statistics as a deferred action. When invoked, the object resolves
 * the session for its join link. It then passes the transport type, install id, moniker and user
 * subject captured at construction to that session's statistics logger.
 */
package com.jetbrains.rdserver.statistics

import com.jetbrains.codeWithMe.transport.TransportType
import com.jetbrains.rdserver.joinLinks.JoinLinkData

internal class CwmGuestsConnectionStatisticsManagerOnClientConnectedLobbyClosure2(
  private val joinLinkData: JoinLinkData,
  private val transportType: TransportType,
  private val clientAnonymizedInstallId: String,
  private val connectedClientMoniker: String,
  private val connectedUserSubject: String
) : () -> Unit {
  override operator fun invoke() {
    // The session is looked up on each call, not at construction.
    val session = joinLinkData.findSession()
    // Without the bypass flag a missing session is only reported, not dereferenced
    if (!CwmGuestsConnectionStatisticsManager.isBypassEnabled() && session == null) {
      CwmGuestsConnectionStatisticsManager.logger.warn(missingLinkWarning)
      return
    }

    session!!.statisticsLogger().logClientConnected(transportType, clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
  }

  private companion object {
    val missingLinkWarning = ""
  }
}
