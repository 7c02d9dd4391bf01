/*
 * Wraps how a connection attempt ended and its message, and turns both into a command-line result
 * whose code is the kind's id.
 */
package com.jetbrains.thinclient.connection.result

import com.intellij.ide.CliResult

/** How a connection attempt ended: its kind and a text for the person. */
class ConnectionResult private constructor(private val details: Details, private val text: String) {
  enum class Details(private val id: Int) {
    /**
     * The ids do not follow declaration order (Failed is 1, NewUiMismatch is 2), and cliResult
     * uses the id rather than the ordinal, so reordering the entries leaves the codes unchanged.
     */
    Connected(0), NewUiMismatch(2), Failed(1);

    fun id(): Int = id
  }

  fun details(): Details = details

  fun text(): String = text

  /**
   * The code is the id of the kind, e.g. 0 for connected and 1 for failed.
   */
  fun cliResult(): CliResult = CliResult(details.id(), text)

  companion object {
    @JvmStatic fun newUiMismatch(): ConnectionResult = ConnectionResult(Details.NewUiMismatch, "The link asks for another UI than this client uses; restart the client to join")
    @JvmStatic fun connected(text: String): ConnectionResult = ConnectionResult(Details.Connected, text)
    @JvmStatic fun failed(text: String): ConnectionResult = ConnectionResult(Details.Failed, text)
  }
}
