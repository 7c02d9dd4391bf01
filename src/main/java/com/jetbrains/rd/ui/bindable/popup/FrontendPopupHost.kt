package com.jetbrains.rd.ui.bindable.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.rd.ide.model.backendPopupsModel
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.ConcurrentHashMap

/** The client's popup host: each popup model the backend sends becomes a local popup while the backend keeps it. */
class FrontendPopupHost(session: ClientAppSession) {
  val popups = ConcurrentHashMap<Int, JBPopup>()

  init {
    // Each entry gets its own lifetime, which ends when the backend drops that popup or the
    // protocol itself ends.
    session.protocol.backendPopupsModel.activePopups.view(session.protocol.lifetime) { lifetime, id, model ->
      val popup = PopupProvider.createPopup(lifetime, null, model)
      // A model no provider takes is logged and skipped, and nothing is stored for its id.
      if (popup == null) {
        Logger.getInstance(FrontendPopupHost::class.java).warn("no provider shows popup $id (${model.content.javaClass.simpleName})")
        return@view
      }
      popups[id] = popup
      // The two-argument remove drops the entry only while it still maps to this popup, so a newer
      // popup under the same id stays.
      lifetime.onTermination { popups.remove(id, popup); popup.cancel() }
    }
  }
}
