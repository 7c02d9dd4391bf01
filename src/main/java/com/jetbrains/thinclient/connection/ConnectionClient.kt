package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.result.ConnectionResult
import java.net.URI

/** A project the client asks the backend for. */
class ProjectRequest(val link: URI)

/** What a join link leads to. */
sealed class ConnectionOutcome

/** A backend session with a project to open. */
class ProjectOutcome(private val link: URI) : ConnectionOutcome() {
  suspend fun open(user: String, request: ProjectRequest): ConnectionResult {
    // Marked joined before the result is built, so a later connect with the same link yields
    // SuccessOutcome.
    ConnectionRegistry.connected(request.link)
    // A link without a port shows ":-1", the port that URI gives when none is set.
    return ConnectionResult.connected("$user joined ${request.link.host}:${request.link.port}")
  }
}

/** A link to a page that leads to the session. */
class UrlOutcome(private val link: URI) : ConnectionOutcome() {
  suspend fun handle(user: String): ConnectionResult = ConnectionResult.connected("$user was sent to $link")
}

/**
 * A link the client cannot join; its result is Failed with the message.
 */
class ErrorOutcome(private val message: String) : ConnectionOutcome() {
  fun result(): ConnectionResult = ConnectionResult.failed(message)
}

/** The link's session is joined already. */
class SuccessOutcome(private val link: URI) : ConnectionOutcome() {
  fun result(): ConnectionResult = ConnectionResult.connected("already joined $link")
}

/** Resolves a join link to what it leads to. */
object ConnectionClient {
  /**
   * Order matters: the joined check comes first, so a joined tcp link is not opened twice. A tcp
   * link with no host falls to ErrorOutcome.
   */
  suspend fun connect(link: URI): ConnectionOutcome = when {
    ConnectionRegistry.isConnected(link) -> SuccessOutcome(link)
    link.scheme == "tcp" && link.host != null -> ProjectOutcome(link)
    link.scheme == "http" || link.scheme == "https" -> UrlOutcome(link)
    else -> ErrorOutcome("Not a join link: $link")
  }
}
