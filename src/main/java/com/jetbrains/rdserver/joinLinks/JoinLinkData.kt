package com.jetbrains.rdserver.joinLinks

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.transport.TransportType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A join link the host handed out, and the session it opened (while that session runs). */
data class JoinLinkData(val link: String) {
  fun findSession(): JoinLinkSession? = sessions[link]

  /**
   * Returns the running session for the link, or starts one.
   */
  fun openSession(): JoinLinkSession = sessions.getOrPut(link) { JoinLinkSession(this) }

  /**
   * A later openSession starts a fresh session with a fresh logger.
   */
  fun closeSession() { sessions.remove(link) }

  private companion object {
    /**
     * Shared by all instances and keyed by link text, so equal links share one session.
     */
    val sessions = ConcurrentHashMap<String, JoinLinkSession>()
  }
}

/** A session opened by a join link. */
class JoinLinkSession(val link: JoinLinkData) {
  private val logger = SessionStatisticsLogger(link.link)

  fun statisticsLogger(): SessionStatisticsLogger = logger
}

/** The connection events of one session, for the usage statistics. */
class SessionStatisticsLogger(private val link: String) {
  val events = CopyOnWriteArrayList<String>()

  /**
   * Only the moniker and transport are recorded. The install id and user subject are not.
   */
  fun logClientConnected(transportType: TransportType, clientAnonymizedInstallId: String, clientMoniker: String, userSubject: String) =
    log("connected $clientMoniker via $transportType")

  fun logClientDisconnected(transportType: TransportType, connectionDurationInMillis: Long, disconnectReason: String,
                            clientAnonymizedInstallId: String, clientMoniker: String, userSubject: String) =
    log("disconnected $clientMoniker via $transportType after $connectionDurationInMillis ms: $disconnectReason")

  private fun log(event: String) {
    // Kept in memory and logged, prefixed by the link.
    events += event
    LOG.info("$link: $event")
  }

  private companion object {
    val LOG = Logger.getInstance(SessionStatisticsLogger::class.java)
  }
}
