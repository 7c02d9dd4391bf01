package com.jetbrains.rdserver.statistics

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.transport.TransportType
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.joinLinks.JoinLinkData
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.permissions.impl.CwmSharedPermissionManager

/** A guest's stay as the usage statistics see it: its join over the session's link and its leave are logged, its permissions granted and recorded. */
class GuestConnectionTracker(session: ClientProjectSession) : LifetimedService() {
  init {
    // The link carries the protocol model's name.
    val link = JoinLinkData(session.protocolModel.name)
    // The client id serves as both the install id and the moniker.
    val id = session.clientId.value
    // The join time gives the duration logged on leave.
    val joined = System.currentTimeMillis()
    // Opened here and closed on termination, after the disconnect is logged.
    link.openSession()
    CwmGuestsConnectionStatisticsManager.onClientConnectedLobby(link, TransportType.Local, id, id, session.appSession.name)
    CwmSharedPermissionManager.getInstance(session.project).updatePermissions(session, ClientPermissionManager.getInstance(session).permissions)
    // This runs once, when the service's lifetime ends.
    serviceLifetime.onTermination {
      CwmGuestsConnectionStatisticsManager.onClientDisconnectedLobby(link, TransportType.Local, System.currentTimeMillis() - joined, "left", id, id, session.appSession.name)
      link.closeSession()
    }
  }
}
