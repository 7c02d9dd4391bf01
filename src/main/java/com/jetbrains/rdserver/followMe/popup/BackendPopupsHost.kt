package com.jetbrains.rdserver.followMe.popup

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

/** Tells those who follow a guest which popups the guest they follow was shown. */
object BackendPopupsHost {
  val leadsPopupShown = Signal<Pair<ClientProjectSession?, BeAbstractPopup>>()

  @JvmStatic
  fun fireLeadsPopupWasShown(lifetime: Lifetime, session: ClientProjectSession?, popup: BeAbstractPopup) {
    lifetime.executeIfAlive { leadsPopupShown.fire(session to popup) }
  }
}
