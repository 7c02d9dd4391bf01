/*
 * Parses the client data from JSON and passes it to the account info service. It returns with no
 * effect if the service is absent or lacks the extended interface.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.JBAccountInfoServiceEx

internal object UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure20 : (String) -> Unit {
  override fun invoke(rdClientData: String) {
    val service = JBAccountInfoService.getInstance() ?: return
    val ex = service as? JBAccountInfoServiceEx ?: return
    ex.update(JBAccountInfoServiceEx.RDClientData.fromJson(rdClientData))
  }
}
