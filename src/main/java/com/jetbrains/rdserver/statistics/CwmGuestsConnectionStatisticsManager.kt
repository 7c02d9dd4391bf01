/*
 * Records guests joining and leaving the host's sessions. Each event's link, transport, ids and,
 * on leave, duration and reason go to a statistics closure that runs later on the application's
 * event queue through invokeLater. The two gate functions return constants: bypass is false and
 * check is true.
 */
package com.jetbrains.rdserver.statistics

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.transport.TransportType
import com.jetbrains.rdserver.joinLinks.JoinLinkData

/** Records guests connecting to and leaving the host's sessions. */
object CwmGuestsConnectionStatisticsManager {
  /**
   * A static field so that Java callers can use the shared logger.
   */
  @JvmStatic
  val logger: Logger = Logger.getInstance(CwmGuestsConnectionStatisticsManager::class.java)

  /** Gate of the statistics closures: false keeps their checks. */
  @JvmStatic
  fun isBypassEnabled(): Boolean = false

  /** Gate of the statistics closures: true keeps their checks. */
  @JvmStatic
  fun isCheckEnabled(): Boolean = true

  /**
   * invokeLater returns at once, so the caller never waits for the event to be recorded.
   */
  fun onClientConnectedLobby(joinLinkData: JoinLinkData, transportType: TransportType, clientAnonymizedInstallId: String,
                             connectedClientMoniker: String, connectedUserSubject: String) =
    ApplicationManager.getApplication().invokeLater(CwmGuestsConnectionStatisticsManagerOnClientConnectedLobbyClosure2(
      joinLinkData, transportType, clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject))

  /**
   * The duration comes from the caller instead of being measured here. For example,
   * GuestConnectionTracker passes the time since its join, so a guest that joined at 1,000 ms and
   * leaves at 61,000 ms reports 60,000.
   */
  fun onClientDisconnectedLobby(joinLinkData: JoinLinkData, transportType: TransportType, clientConnectionDurationInMillis: Long,
                                disconnectReason: String, clientAnonymizedInstallId: String, disconnectedClientMoniker: String,
                                disconnectedUserSubject: String) =
    ApplicationManager.getApplication().invokeLater(CwmGuestsConnectionStatisticsManagerOnClientDisconnectedLobbyClosure2(
      joinLinkData, transportType, clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId,
      disconnectedClientMoniker, disconnectedUserSubject))
}
