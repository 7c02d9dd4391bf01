package com.jetbrains.rdserver.followMe.popup

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

/** Fires [leadsPopupShown] with each popup a lead was shown, for its followers; nothing here listens to it yet. */
object BackendPopupsHost {
  val leadsPopupShown = Signal<Pair<ClientProjectSession?, BeAbstractPopup>>()

  @JvmStatic
  fun fireLeadsPopupWasShown(lifetime: Lifetime, session: ClientProjectSession?, popup: BeAbstractPopup) {
    // A popup reported after the lifetime has ended is not fired. The session may be null.
    lifetime.executeIfAlive { leadsPopupShown.fire(session to popup) }
  }
}
