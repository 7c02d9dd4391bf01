package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.backendPopupsModel
import com.jetbrains.rdserver.core.protocolModel

/** The popups shown on one guest, on the guest's protocol. */
class BackendPopupModelHost(session: ClientAppSession) {
  /**
   * Read once, when the service is created.
   */
  val uiModel = session.protocolModel.backendPopupsModel

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)!!
  }
}
