/*
 * Records a guest disconnection in statistics as a deferred action. When invoked, the object
 * resolves its join link's session and passes the captured transport type, connection duration in
 * milliseconds, disconnect reason, install id, moniker and user subject to that session's
 * statistics logger. Unlike the connect closure, its missing-session warning depends on the check
 * flag rather than the bypass flag.
 */
package com.jetbrains.rdserver.statistics

import com.jetbrains.codeWithMe.transport.TransportType
import com.jetbrains.rdserver.joinLinks.JoinLinkData

internal class CwmGuestsConnectionStatisticsManagerOnClientDisconnectedLobbyClosure2(
  private val joinLinkData: JoinLinkData,
  private val transportType: TransportType,
  private val clientConnectionDurationInMillis: Long,
  private val disconnectReason: String,
  private val clientAnonymizedInstallId: String,
  private val disconnectedClientMoniker: String,
  private val disconnectedUserSubject: String
) : () -> Unit {
  override operator fun invoke() {
    val session = joinLinkData.findSession()
    // With the check flag set a missing session is only reported, not dereferenced
    if (CwmGuestsConnectionStatisticsManager.isCheckEnabled() && session == null) {
      CwmGuestsConnectionStatisticsManager.logger.warn(missingLinkWarning)
      return
    }

    // The duration is forwarded as given; nothing here measures it.
    session!!.statisticsLogger().logClientDisconnected(transportType, clientConnectionDurationInMillis, disconnectReason,
                                                       clientAnonymizedInstallId,
                                                       disconnectedClientMoniker, disconnectedUserSubject)
  }

  private companion object {
    val missingLinkWarning = ""
  }
}
