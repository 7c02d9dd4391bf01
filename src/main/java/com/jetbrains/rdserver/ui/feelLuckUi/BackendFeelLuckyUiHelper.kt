package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

/** Marks work done on behalf of a guest's UI interaction. */
open class FeelLuckyUiMarker

class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker()

/** A session's record of the UI interaction under way, so what it opens (popups) is known to come from the guest. */
class BackendFeelLuckyUiHelper(private val session: ClientAppSession) {
  /**
   * Null outside any marked interaction.
   */
  var currentMarker: FeelLuckyUiMarker? = null
    private set
  private var componentPopupsAllowed = false

  val isComponentPopupAllowed: Boolean get() = componentPopupsAllowed

  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit) {
    val old = currentMarker
    currentMarker = marker
    // The outer marker is restored even if the action throws, so nested calls unwind in order.
    try { action() } finally { currentMarker = old }
  }

  fun <T> allowComponentPopup(action: () -> T): T {
    val old = componentPopupsAllowed
    componentPopupsAllowed = true
    // The earlier permission is restored, so a nested call does not leave popups allowed after it
    // returns.
    try { return action() } finally { componentPopupsAllowed = old }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.getService(BackendFeelLuckyUiHelper::class.java)!!
  }
}
