package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BackendPopupsModel

/** The popups shown on one guest. */
class BackendPopupModelHost {
  val uiModel = BackendPopupsModel()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)!!
  }
}
